/*
 * Holds fifteen providers, one for each constructor argument of JourneyArrivedStopViewModel, and
 * resolves them only inside get(). Each call of get() calls every provider's get() once. The view
 * model therefore receives whatever each binding yields at that moment, which is a new object
 * unless that binding is scoped. The arguments are passed by position, so their order in get()
 * must follow the view model's constructor parameter order. Reordering fields alone changes
 * nothing, but reordering the arguments in get() would break the match.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi;

import androidx.lifecycle.SavedStateHandle;
import co.meldelia.core.datastore.LocalPreferenceAccessor;
import co.meldelia.core.repository.JobRepositoryImpl;
import co.meldelia.core.tracking.TrackingServiceInterface;
import co.meldelia.core.usecase.DepartureDateEmitterUseCase;
import co.meldelia.core.usecase.geofence.IsAADEnabledUseCase;
import co.meldelia.core.usecase.passengers.NotAllMinorCheckedUseCase;
import co.meldelia.core.usecase.passengers.NotAllSafeGuardingCheckedUseCase;
import co.meldelia.presentation.common.navigation.NavigationStream;
import co.meldelia.presentation.journey.ui.journey.JourneyViewStateHandler;
import co.meldelia.presentation.journey.ui.journeyarrived.legacystate.StateMapper;
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.ViewStateMapper;
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.statehandlers.BookedViewStateHandler;
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.statehandlers.ScanToBoardViewStateHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger Factory for the at-stop JourneyArrivedStopViewModel: each get() builds a new instance from the providers.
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
public final class JourneyArrivedStopViewModel_Factory implements Factory<JourneyArrivedStopViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;
  // Typed as the concrete JobRepositoryImpl rather than an interface, so the graph must supply a
  // binding for that class itself.
  private final Provider<JobRepositoryImpl> jobRepositoryProvider;
  private final Provider<BookedViewStateHandler> bookedViewStateHandlerProvider;
  private final Provider<ScanToBoardViewStateHandler> scanToBoardViewStateHandlerProvider;
  // This mapper comes from the mvi.models package and is separate from the legacy StateMapper held
  // in the next field; the two are distinct types.
  private final Provider<ViewStateMapper> viewStateMapperProvider;
  private final Provider<StateMapper> legacyStateMapperProvider;
  // The field name mentions a preference data store, but the type asked for is
  // LocalPreferenceAccessor, and only that type decides which binding is used.
  private final Provider<LocalPreferenceAccessor> preferenceDataStoreAccessorProvider;
  private final Provider<DepartureDateEmitterUseCase> departureDateEmitterProvider;
  private final Provider<NotAllMinorCheckedUseCase> notAllMinorCheckedUseCaseProvider;
  private final Provider<NotAllSafeGuardingCheckedUseCase> notAllSafeGuardingCheckedUseCaseProvider;
  // Declared as TrackingServiceInterface, so whatever implementation the graph binds to that
  // interface is passed through, whatever the field name suggests.
  private final Provider<TrackingServiceInterface> amplitudeTrackingServiceProvider;
  private final Provider<IsAADEnabledUseCase> isAADEnabledUseCaseProvider;
  private final Provider<JourneyViewStateHandler> journeyViewStateHandlerProvider;
  // No qualifier annotation is present on this provider, so the dispatcher comes from the
  // unqualified CoroutineDispatcher binding.
  private final Provider<CoroutineDispatcher> dispatcherProvider;
  private final Provider<NavigationStream> appNavStreamProvider;

  // Only stores the providers and calls none of them, so building the factory constructs no
  // dependency. A null provider would not fail here but when get() dereferences it.
  public JourneyArrivedStopViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<JobRepositoryImpl> jobRepositoryProvider,
      Provider<BookedViewStateHandler> bookedViewStateHandlerProvider,
      Provider<ScanToBoardViewStateHandler> scanToBoardViewStateHandlerProvider,
      Provider<ViewStateMapper> viewStateMapperProvider,
      Provider<StateMapper> legacyStateMapperProvider,
      Provider<LocalPreferenceAccessor> preferenceDataStoreAccessorProvider,
      Provider<DepartureDateEmitterUseCase> departureDateEmitterProvider,
      Provider<NotAllMinorCheckedUseCase> notAllMinorCheckedUseCaseProvider,
      Provider<NotAllSafeGuardingCheckedUseCase> notAllSafeGuardingCheckedUseCaseProvider,
      Provider<TrackingServiceInterface> amplitudeTrackingServiceProvider,
      Provider<IsAADEnabledUseCase> isAADEnabledUseCaseProvider,
      Provider<JourneyViewStateHandler> journeyViewStateHandlerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<NavigationStream> appNavStreamProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.bookedViewStateHandlerProvider = bookedViewStateHandlerProvider;
    this.scanToBoardViewStateHandlerProvider = scanToBoardViewStateHandlerProvider;
    this.viewStateMapperProvider = viewStateMapperProvider;
    this.legacyStateMapperProvider = legacyStateMapperProvider;
    this.preferenceDataStoreAccessorProvider = preferenceDataStoreAccessorProvider;
    this.departureDateEmitterProvider = departureDateEmitterProvider;
    this.notAllMinorCheckedUseCaseProvider = notAllMinorCheckedUseCaseProvider;
    this.notAllSafeGuardingCheckedUseCaseProvider = notAllSafeGuardingCheckedUseCaseProvider;
    this.amplitudeTrackingServiceProvider = amplitudeTrackingServiceProvider;
    this.isAADEnabledUseCaseProvider = isAADEnabledUseCaseProvider;
    this.journeyViewStateHandlerProvider = journeyViewStateHandlerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.appNavStreamProvider = appNavStreamProvider;
  }

  @Override
  public JourneyArrivedStopViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order.
    // Any side effects in their get() calls happen in that sequence before the constructor runs.
    return new JourneyArrivedStopViewModel(
        savedStateHandleProvider.get(),
        jobRepositoryProvider.get(),
        bookedViewStateHandlerProvider.get(),
        scanToBoardViewStateHandlerProvider.get(),
        viewStateMapperProvider.get(),
        legacyStateMapperProvider.get(),
        preferenceDataStoreAccessorProvider.get(),
        departureDateEmitterProvider.get(),
        notAllMinorCheckedUseCaseProvider.get(),
        notAllSafeGuardingCheckedUseCaseProvider.get(),
        amplitudeTrackingServiceProvider.get(),
        isAADEnabledUseCaseProvider.get(),
        journeyViewStateHandlerProvider.get(),
        dispatcherProvider.get(),
        appNavStreamProvider.get());
  }
}
