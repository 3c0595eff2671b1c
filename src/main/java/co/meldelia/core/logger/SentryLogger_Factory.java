/*
 * Dagger Factory that builds a SentryLogger from an application Context and a UserRepository. Both
 * arrive as Providers stored by the constructor or by create(), and neither is resolved until
 * get() runs, so building the factory itself touches neither dependency.
 */
package co.meldelia.core.logger;

import android.content.Context;
import co.meldelia.core.repository.UserRepository;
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
public final class SentryLogger_Factory implements Factory<SentryLogger> {
  // Provider of the Context passed as the logger's first constructor argument.
  private final Provider<Context> applicationContextProvider;

  // Provider of the UserRepository passed as the logger's second constructor argument.
  private final Provider<UserRepository> userRepositoryProvider;

  public SentryLogger_Factory(Provider<Context> applicationContextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SentryLogger get() {
    // Resolves both providers on every call and passes them in the order the SentryLogger
    // constructor expects, context first, so swapping them would not compile.
    return new SentryLogger(applicationContextProvider.get(), userRepositoryProvider.get());
  }

  // Static creation path equivalent to the constructor, taking the providers in the same order.
  public static SentryLogger_Factory create(Provider<Context> applicationContextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SentryLogger_Factory(applicationContextProvider, userRepositoryProvider);
  }
}
