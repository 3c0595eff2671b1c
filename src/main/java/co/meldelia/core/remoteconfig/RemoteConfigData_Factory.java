/*
 * Dagger Factory that builds RemoteConfigData around a FirebaseRemoteConfig. The Firebase object
 * comes through a Provider kept by the constructor or by create(), and it is only fetched inside
 * get() when a RemoteConfigData is requested.
 */
package co.meldelia.core.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteConfigData_Factory implements Factory<RemoteConfigData> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public RemoteConfigData_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigData get() {
    // Resolves the provider on each call, so sharing depends on how FirebaseRemoteConfig is
    // scoped.
    return new RemoteConfigData(remoteConfigProvider.get());
  }

  public static RemoteConfigData_Factory create(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfigData_Factory(remoteConfigProvider);
  }
}
