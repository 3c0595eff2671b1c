/*
 * Sets four dependency fields on a LocationPermissionViewModel that already exists;
 * LocationPermissionViewModel_Factory.get creates one of these per view model and runs
 * injectMembers right after construction. Each provider is read once per injectMembers call, and
 * its value goes through a static setter that writes the field directly.
 */
package co.meldelia.presentation.permission.ui;

import co.meldelia.core.repository.RemoteConfigRepository;
import co.meldelia.core.tracking.TrackingService;
import co.meldelia.core.usecase.GetCurrentUserCountryCodeUseCase;
import co.meldelia.presentation.common.navigation.NavigationStream;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LocationPermissionViewModel_MembersInjector implements MembersInjector<LocationPermissionViewModel> {
  /**
   * These mirror the last four providers passed to LocationPermissionViewModel_Factory, in the
   * same order.
   */
  private final Provider<TrackingService> legacyTrackingServiceProvider;
  private final Provider<GetCurrentUserCountryCodeUseCase> countryCodeUseCaseProvider;
  private final Provider<NavigationStream> appNavStreamProvider;
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public LocationPermissionViewModel_MembersInjector(Provider<TrackingService> legacyTrackingServiceProvider, Provider<GetCurrentUserCountryCodeUseCase> countryCodeUseCaseProvider, Provider<NavigationStream> appNavStreamProvider, Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.legacyTrackingServiceProvider = legacyTrackingServiceProvider;
    this.countryCodeUseCaseProvider = countryCodeUseCaseProvider;
    this.appNavStreamProvider = appNavStreamProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  /**
   * The order is fixed: legacyTrackingService, countryCodeUseCase, appNavStream, then
   * remoteConfigRepository; if one provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(LocationPermissionViewModel instance) {
    injectLegacyTrackingService(instance, legacyTrackingServiceProvider.get());
    injectCountryCodeUseCase(instance, countryCodeUseCaseProvider.get());
    injectAppNavStream(instance, appNavStreamProvider.get());
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
  }

  /**
   * Static, so values can be set without providers; the field is written as given, with no null
   * check, and must be reachable from this package.
   */
  public static void injectLegacyTrackingService(LocationPermissionViewModel instance, TrackingService legacyTrackingService) {
    instance.legacyTrackingService = legacyTrackingService;
  }

  public static void injectCountryCodeUseCase(LocationPermissionViewModel instance, GetCurrentUserCountryCodeUseCase countryCodeUseCase) {
    instance.countryCodeUseCase = countryCodeUseCase;
  }

  /**
   * appNavStream is set here, apart from the NavigationStream that the factory passes to the
   * constructor.
   */
  public static void injectAppNavStream(LocationPermissionViewModel instance, NavigationStream appNavStream) {
    instance.appNavStream = appNavStream;
  }

  public static void injectRemoteConfigRepository(LocationPermissionViewModel instance, RemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }
}
