/*
 * Builds LocationPermissionViewModel in two steps: the constructor receives a NavigationStream,
 * then a LocationPermissionViewModel_MembersInjector fills the remaining four fields from the
 * other providers. create is a static shortcut for the constructor, and newInstance builds a view
 * model without field injection from a stream the caller already has.
 */
package co.meldelia.presentation.permission.ui;

import co.meldelia.core.repository.RemoteConfigRepository;
import co.meldelia.core.tracking.TrackingService;
import co.meldelia.core.usecase.GetCurrentUserCountryCodeUseCase;
import co.meldelia.presentation.common.navigation.NavigationStream;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationPermissionViewModel_Factory implements Factory<LocationPermissionViewModel> {
  /**
   * Used only for the constructor argument; appNavStreamProvider has the same type but feeds the
   * injected appNavStream field.
   */
  private final Provider<NavigationStream> navigationStreamProvider;

  private final Provider<TrackingService> legacyTrackingServiceProvider;

  private final Provider<GetCurrentUserCountryCodeUseCase> countryCodeUseCaseProvider;

  private final Provider<NavigationStream> appNavStreamProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public LocationPermissionViewModel_Factory(Provider<NavigationStream> navigationStreamProvider, Provider<TrackingService> legacyTrackingServiceProvider, Provider<GetCurrentUserCountryCodeUseCase> countryCodeUseCaseProvider, Provider<NavigationStream> appNavStreamProvider, Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.navigationStreamProvider = navigationStreamProvider;
    this.legacyTrackingServiceProvider = legacyTrackingServiceProvider;
    this.countryCodeUseCaseProvider = countryCodeUseCaseProvider;
    this.appNavStreamProvider = appNavStreamProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public LocationPermissionViewModel get() {
    // Construction comes first because injectMembers needs an instance, so the injected fields are
    // still null while the constructor runs.
    LocationPermissionViewModel instance = newInstance(navigationStreamProvider.get());
    // A new injector is made on each call from the same four providers, so each view model gets
    // its own provider reads.
    new LocationPermissionViewModel_MembersInjector(legacyTrackingServiceProvider, countryCodeUseCaseProvider, appNavStreamProvider, remoteConfigRepositoryProvider).injectMembers(instance);
    return instance;
  }

  public static LocationPermissionViewModel_Factory create(Provider<NavigationStream> navigationStreamProvider, Provider<TrackingService> legacyTrackingServiceProvider, Provider<GetCurrentUserCountryCodeUseCase> countryCodeUseCaseProvider, Provider<NavigationStream> appNavStreamProvider, Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new LocationPermissionViewModel_Factory(navigationStreamProvider, legacyTrackingServiceProvider, countryCodeUseCaseProvider, appNavStreamProvider, remoteConfigRepositoryProvider);
  }

  /**
   * Skips field injection, so a caller that uses it directly must run the members injector itself
   * if it needs those fields.
   */
  public static LocationPermissionViewModel newInstance(NavigationStream navigationStream) {
    return new LocationPermissionViewModel(navigationStream);
  }
}
