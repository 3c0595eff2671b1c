/*
 * Builds RetryManager instances for Dagger from four providers: a context, the driver service, the
 * request DAO and a coroutine dispatcher. Building the factory only stores the providers and
 * resolves nothing. Values are pulled only when get is called, which then passes them to the
 * RetryManager constructor. Every get call constructs a new RetryManager, so any sharing between
 * instances depends only on what each provider hands back.
 */
package co.meldelia.data.api.retry;

import android.content.Context;
import co.meldelia.data.api.MeldeliaDriverService;
import co.meldelia.data.dao.RequestDao;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for RetryManager.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class RetryManager_Factory implements Factory<RetryManager> {
  private final Provider<Context> contextProvider;

  private final Provider<MeldeliaDriverService> meldeliaDriverServiceProvider;

  private final Provider<RequestDao> requestDaoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RetryManager_Factory(Provider<Context> contextProvider,
      Provider<MeldeliaDriverService> meldeliaDriverServiceProvider,
      Provider<RequestDao> requestDaoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.meldeliaDriverServiceProvider = meldeliaDriverServiceProvider;
    this.requestDaoProvider = requestDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RetryManager get() {
    // Each provider is resolved right here, in the constructor's parameter order of context,
    // service, DAO and dispatcher, so a provider that fails aborts construction before
    // RetryManager exists.
    return new RetryManager(contextProvider.get(), meldeliaDriverServiceProvider.get(),
        requestDaoProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static entry point for component code; it does the same as the constructor and calls no
   * provider.
   */
  public static RetryManager_Factory create(Provider<Context> contextProvider,
      Provider<MeldeliaDriverService> meldeliaDriverServiceProvider,
      Provider<RequestDao> requestDaoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RetryManager_Factory(contextProvider, meldeliaDriverServiceProvider,
        requestDaoProvider, dispatcherProvider);
  }
}
