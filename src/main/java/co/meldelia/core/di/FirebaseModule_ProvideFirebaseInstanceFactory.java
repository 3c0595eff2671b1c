/*
 * Dagger factory that supplies RemoteConfig by calling provideFirebaseInstance on the
 * FirebaseModule it was created with; scope metadata is empty, so each get calls the module again.
 */
package co.meldelia.core.di;

import co.meldelia.core.remoteconfig.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FirebaseModule_ProvideFirebaseInstanceFactory implements Factory<RemoteConfig> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseInstanceFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    return provideFirebaseInstance(module);
  }

  public static FirebaseModule_ProvideFirebaseInstanceFactory create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseInstanceFactory(module);
  }

  public static RemoteConfig provideFirebaseInstance(FirebaseModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, because the
    // binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseInstance());
  }
}
