package co.meldelia.core.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthProvider_Factory implements Factory<AuthProvider> {
  @Override
  public AuthProvider get() {
    // get() never returns normally, so asking this factory for an AuthProvider always throws.
    Providers.a(null);
    throw null;
  }
}
