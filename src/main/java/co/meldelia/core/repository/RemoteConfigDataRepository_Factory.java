/*
 * Dagger Factory that builds RemoteConfigDataRepository from a RemoteConfig. The RemoteConfig
 * comes through a Provider stored by the constructor or create(), and it is only resolved inside
 * get(), so the factory can exist before any config object does.
 */
package co.meldelia.core.repository;

import co.meldelia.core.remoteconfig.RemoteConfig;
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
public final class RemoteConfigDataRepository_Factory implements Factory<RemoteConfigDataRepository> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public RemoteConfigDataRepository_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigDataRepository get() {
    // Fetches the RemoteConfig on each call, so whether repositories share it depends on its
    // provider's scope.
    return new RemoteConfigDataRepository(remoteConfigProvider.get());
  }

  public static RemoteConfigDataRepository_Factory create(Provider<RemoteConfig> remoteConfigProvider) {
    return new RemoteConfigDataRepository_Factory(remoteConfigProvider);
  }
}
