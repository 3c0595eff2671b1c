/*
 * Holds one provider per ScannerViewModel constructor dependency. On get(), it asks each provider
 * for a value and passes the values positionally to the constructor. Nothing is cached here, so
 * whether a dependency is reused depends only on how its own provider is scoped.
 */
package co.meldelia.presentation.qrcode;

import co.meldelia.core.repository.JobRepositoryImpl;
import co.meldelia.core.usecase.HandleTicketUseCaseImpl;
import co.meldelia.presentation.preferences.SharedPreferencesHelper;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger Factory for ScannerViewModel: each get() builds a new instance from the providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScannerViewModel_Factory implements Factory<ScannerViewModel> {
  // Stored unresolved; nothing is requested from these providers until get() runs, so constructing
  // the factory builds no dependency.
  private final Provider<JobRepositoryImpl> jobRepositoryProvider;
  private final Provider<HandleTicketUseCaseImpl> handleTicketUseCaseProvider;
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;
  private final Provider<ScannerResultMapper> scannerResultMapperProvider;
  private final Provider<CoroutineDispatcher> dispatcherProvider;
  // ScannerFragment receives a TicketIdStream through its own members injector; whether that is
  // the same object passed to the view model here depends on how the binding is scoped.
  private final Provider<TicketIdStream> ticketIdStreamProvider;

  public ScannerViewModel_Factory(Provider<JobRepositoryImpl> jobRepositoryProvider, Provider<HandleTicketUseCaseImpl> handleTicketUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<ScannerResultMapper> scannerResultMapperProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<TicketIdStream> ticketIdStreamProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.handleTicketUseCaseProvider = handleTicketUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.scannerResultMapperProvider = scannerResultMapperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.ticketIdStreamProvider = ticketIdStreamProvider;
  }

  @Override
  public ScannerViewModel get() {
    // Arguments follow the ScannerViewModel constructor order. Calling get() twice yields two
    // separate view models and makes six provider requests each time, twelve in total.
    return new ScannerViewModel(jobRepositoryProvider.get(), handleTicketUseCaseProvider.get(), sharedPreferencesHelperProvider.get(), scannerResultMapperProvider.get(), dispatcherProvider.get(), ticketIdStreamProvider.get());
  }

  // Static alternative to the constructor, taking the same six providers in the same order.
  public static ScannerViewModel_Factory create(Provider<JobRepositoryImpl> jobRepositoryProvider, Provider<HandleTicketUseCaseImpl> handleTicketUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<ScannerResultMapper> scannerResultMapperProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<TicketIdStream> ticketIdStreamProvider) {
    return new ScannerViewModel_Factory(jobRepositoryProvider, handleTicketUseCaseProvider, sharedPreferencesHelperProvider, scannerResultMapperProvider, dispatcherProvider, ticketIdStreamProvider);
  }
}
