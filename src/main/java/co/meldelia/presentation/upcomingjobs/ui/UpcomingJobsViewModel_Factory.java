/*
 * Builds UpcomingJobsViewModel for Dagger from fifteen providers that are stored at construction
 * and only resolved when get() runs. The constructor and the static create() take the same
 * arguments in the same order and just keep them, so no dependency is touched until a view model
 * is requested. Each get() asks every provider once and passes the results positionally, so a new
 * view model is made per call, while whether its dependencies are shared depends on each binding's
 * scope.
 */
package co.meldelia.presentation.upcomingjobs.ui;

import android.content.Context;
import co.meldelia.core.datastore.LocalPreferenceAccessor;
import co.meldelia.core.repository.JobRepositoryImpl;
import co.meldelia.core.repository.PermissionRepository;
import co.meldelia.core.repository.UserRepository;
import co.meldelia.core.tracking.TrackingService;
import co.meldelia.core.tracking.TrackingServiceInterface;
import co.meldelia.core.usecase.CheckLocationPermissionUseCase;
import co.meldelia.presentation.common.navigation.NavigationStream;
import co.meldelia.presentation.driverbreaks.DriverBreakTracker;
import co.meldelia.presentation.journey.ui.journey.JourneyViewStateHandler;
import co.meldelia.presentation.journey.ui.toolbar.GetMenuOptionsForJourneyStateUseCase;
import co.meldelia.presentation.preferences.SharedPreferencesHelper;
import co.meldelia.presentation.upcomingjobs.mvi.UiErrorMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpcomingJobsViewModel_Factory implements Factory<UpcomingJobsViewModel> {
  /**
   * Each field holds a provider rather than a value, so building the factory stays cheap and each
   * dependency is fetched anew for every view model.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<JobRepositoryImpl> jobRepositoryProvider;

  private final Provider<CheckLocationPermissionUseCase> checkLocationPermissionProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<LocalPreferenceAccessor> preferenceAccessorProvider;

  /**
   * The tracker arrives through its own provider, separate from the two tracking service providers
   * further down.
   */
  private final Provider<UpcomingJobsTracker> upcomingJobsTrackerProvider;

  /**
   * Which Context is supplied is decided by the binding behind this provider, not by this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PermissionRepository> permissionRepositoryProvider;

  private final Provider<JourneyViewStateHandler> journeyViewStateHandlerProvider;

  private final Provider<DriverBreakTracker> driverBreakTrackerProvider;

  /**
   * Two tracking inputs are kept apart: this one is typed TrackingService, while
   * trackingServiceProvider below is typed TrackingServiceInterface, so they are separate
   * dependency keys.
   */
  private final Provider<TrackingService> segmentTrackingServiceProvider;

  private final Provider<NavigationStream> navigationStreamProvider;

  private final Provider<UiErrorMapper> uiErrorMapperProvider;

  private final Provider<TrackingServiceInterface> trackingServiceProvider;

  private final Provider<GetMenuOptionsForJourneyStateUseCase> getMenuOptionsForJourneyStateProvider;

  /**
   * Parameter order here mirrors create() and the argument order used in get(); adding a
   * dependency means updating all three together.
   */
  public UpcomingJobsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<JobRepositoryImpl> jobRepositoryProvider,
      Provider<CheckLocationPermissionUseCase> checkLocationPermissionProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<LocalPreferenceAccessor> preferenceAccessorProvider,
      Provider<UpcomingJobsTracker> upcomingJobsTrackerProvider,
      Provider<Context> contextProvider,
      Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<JourneyViewStateHandler> journeyViewStateHandlerProvider,
      Provider<DriverBreakTracker> driverBreakTrackerProvider,
      Provider<TrackingService> segmentTrackingServiceProvider,
      Provider<NavigationStream> navigationStreamProvider,
      Provider<UiErrorMapper> uiErrorMapperProvider,
      Provider<TrackingServiceInterface> trackingServiceProvider,
      Provider<GetMenuOptionsForJourneyStateUseCase> getMenuOptionsForJourneyStateProvider) {
    // Only assignments: a null provider is not rejected here and would surface as a
    // NullPointerException when get() is first called.
    this.userRepositoryProvider = userRepositoryProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.checkLocationPermissionProvider = checkLocationPermissionProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.preferenceAccessorProvider = preferenceAccessorProvider;
    this.upcomingJobsTrackerProvider = upcomingJobsTrackerProvider;
    this.contextProvider = contextProvider;
    this.permissionRepositoryProvider = permissionRepositoryProvider;
    this.journeyViewStateHandlerProvider = journeyViewStateHandlerProvider;
    this.driverBreakTrackerProvider = driverBreakTrackerProvider;
    this.segmentTrackingServiceProvider = segmentTrackingServiceProvider;
    this.navigationStreamProvider = navigationStreamProvider;
    this.uiErrorMapperProvider = uiErrorMapperProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.getMenuOptionsForJourneyStateProvider = getMenuOptionsForJourneyStateProvider;
  }

  @Override
  public UpcomingJobsViewModel get() {
    // Providers are resolved left to right in field order, so if one throws, the later ones are
    // not asked and no view model is returned. Arguments are positional and must match
    // UpcomingJobsViewModel's constructor order; for example the Context value lands seventh,
    // right after the tracker.
    return new UpcomingJobsViewModel(userRepositoryProvider.get(),
        jobRepositoryProvider.get(),
        checkLocationPermissionProvider.get(),
        sharedPreferencesHelperProvider.get(),
        preferenceAccessorProvider.get(),
        upcomingJobsTrackerProvider.get(),
        contextProvider.get(),
        permissionRepositoryProvider.get(),
        journeyViewStateHandlerProvider.get(),
        driverBreakTrackerProvider.get(),
        segmentTrackingServiceProvider.get(),
        navigationStreamProvider.get(),
        uiErrorMapperProvider.get(),
        trackingServiceProvider.get(),
        getMenuOptionsForJourneyStateProvider.get());
  }

  /**
   * Static entry point that forwards all fifteen providers unchanged to the constructor and adds
   * no checks or caching.
   */
  public static UpcomingJobsViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<JobRepositoryImpl> jobRepositoryProvider,
      Provider<CheckLocationPermissionUseCase> checkLocationPermissionProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<LocalPreferenceAccessor> preferenceAccessorProvider,
      Provider<UpcomingJobsTracker> upcomingJobsTrackerProvider,
      Provider<Context> contextProvider,
      Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<JourneyViewStateHandler> journeyViewStateHandlerProvider,
      Provider<DriverBreakTracker> driverBreakTrackerProvider,
      Provider<TrackingService> segmentTrackingServiceProvider,
      Provider<NavigationStream> navigationStreamProvider,
      Provider<UiErrorMapper> uiErrorMapperProvider,
      Provider<TrackingServiceInterface> trackingServiceProvider,
      Provider<GetMenuOptionsForJourneyStateUseCase> getMenuOptionsForJourneyStateProvider) {
    // Every parameter has a distinct Provider type, and Provider types are invariant, so swapping
    // two arguments here fails to compile rather than misrouting a dependency.
    return new UpcomingJobsViewModel_Factory(userRepositoryProvider, jobRepositoryProvider, checkLocationPermissionProvider, sharedPreferencesHelperProvider, preferenceAccessorProvider, upcomingJobsTrackerProvider, contextProvider, permissionRepositoryProvider, journeyViewStateHandlerProvider, driverBreakTrackerProvider, segmentTrackingServiceProvider, navigationStreamProvider, uiErrorMapperProvider, trackingServiceProvider, getMenuOptionsForJourneyStateProvider);
  }
}
