/*
 * Dagger factory that builds a new AuthProvider on every get, giving it a lazy handle on the
 * UserRepository provider.
 */
package co.meldelia.core.auth;

import co.meldelia.core.repository.UserRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthProvider_Factory implements Factory<AuthProvider> {
  private final Provider<UserRepository> userRepositoryProvider;

  public AuthProvider_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AuthProvider get() {
    // DoubleCheck.lazy defers the repository lookup until AuthProvider first asks for it and then
    // reuses that single instance, so building an AuthProvider does not build a repository.
    return new AuthProvider(DoubleCheck.lazy(userRepositoryProvider));
  }

  public static AuthProvider_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new AuthProvider_Factory(userRepositoryProvider);
  }
}
