/*
 * Stores six providers for NFCScanningViewModel's dependencies and resolves none of them until
 * get() runs. Each get() then calls every provider once and passes the results by position into
 * the view model constructor. The static create method builds a new factory from the same six
 * providers, with no caching, so two calls give two independent factories. Neither path checks the
 * providers for null; a missing one surfaces only when get() dereferences it.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi;

import co.meldelia.core.repository.JobRepositoryImpl;
import co.meldelia.core.service.NFCService;
import co.meldelia.core.usecase.HandleTicketUseCaseImpl;
import co.meldelia.presentation.qrcode.ScannerResultMapper;
import co.meldelia.presentation.qrcode.TicketIdStream;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger Factory for NFCScanningViewModel: each get() builds a new instance from the providers.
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
public final class NFCScanningViewModel_Factory implements Factory<NFCScanningViewModel> {
  // Typed as the concrete JobRepositoryImpl, as is handleTicketProvider with
  // HandleTicketUseCaseImpl, so the graph must bind those implementation classes directly.
  private final Provider<JobRepositoryImpl> jobRepositoryProvider;
  private final Provider<NFCService> nfcServiceProvider;
  private final Provider<HandleTicketUseCaseImpl> handleTicketProvider;
  private final Provider<ScannerResultMapper> scannerResultMapperProvider;
  private final Provider<TicketIdStream> ticketIdStreamProvider;
  // No qualifier is applied, so this provider takes the unqualified CoroutineDispatcher binding.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public NFCScanningViewModel_Factory(Provider<JobRepositoryImpl> jobRepositoryProvider, Provider<NFCService> nfcServiceProvider, Provider<HandleTicketUseCaseImpl> handleTicketProvider, Provider<ScannerResultMapper> scannerResultMapperProvider, Provider<TicketIdStream> ticketIdStreamProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.nfcServiceProvider = nfcServiceProvider;
    this.handleTicketProvider = handleTicketProvider;
    this.scannerResultMapperProvider = scannerResultMapperProvider;
    this.ticketIdStreamProvider = ticketIdStreamProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NFCScanningViewModel get() {
    // The argument order must match the view model constructor's parameter order, because the
    // values are matched by position.
    return new NFCScanningViewModel(jobRepositoryProvider.get(), nfcServiceProvider.get(), handleTicketProvider.get(), scannerResultMapperProvider.get(), ticketIdStreamProvider.get(), dispatcherProvider.get());
  }

  // Forwards the same six providers unchanged to the constructor and does nothing else.
  public static NFCScanningViewModel_Factory create(Provider<JobRepositoryImpl> jobRepositoryProvider, Provider<NFCService> nfcServiceProvider, Provider<HandleTicketUseCaseImpl> handleTicketProvider, Provider<ScannerResultMapper> scannerResultMapperProvider, Provider<TicketIdStream> ticketIdStreamProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new NFCScanningViewModel_Factory(jobRepositoryProvider, nfcServiceProvider, handleTicketProvider, scannerResultMapperProvider, ticketIdStreamProvider, dispatcherProvider);
  }
}
