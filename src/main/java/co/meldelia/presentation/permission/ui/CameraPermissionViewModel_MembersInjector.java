/*
 * Completes a CameraPermissionViewModel after construction by setting four dependency fields from
 * stored providers. injectMembers takes one value from each provider and routes it through the
 * static setter of the same name, always in the same order: legacyTrackingService,
 * countryCodeUseCase, appNavStream, remoteConfigRepository. A caller that already has a value can
 * use the static setters on their own.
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
public final class CameraPermissionViewModel_MembersInjector implements MembersInjector<CameraPermissionViewModel> {
  /**
   * The injector holds providers rather than values, so nothing is fetched until injectMembers is
   * called.
   */
  private final Provider<TrackingService> legacyTrackingServiceProvider;
  private final Provider<GetCurrentUserCountryCodeUseCase> countryCodeUseCaseProvider;
  private final Provider<NavigationStream> appNavStreamProvider;
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public CameraPermissionViewModel_MembersInjector(Provider<TrackingService> legacyTrackingServiceProvider, Provider<GetCurrentUserCountryCodeUseCase> countryCodeUseCaseProvider, Provider<NavigationStream> appNavStreamProvider, Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.legacyTrackingServiceProvider = legacyTrackingServiceProvider;
    this.countryCodeUseCaseProvider = countryCodeUseCaseProvider;
    this.appNavStreamProvider = appNavStreamProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  /**
   * Must run after the constructor finishes; anything the view model does in its constructor sees
   * these fields still null. Running it again replaces them with fresh provider results.
   */
  @Override
  public void injectMembers(CameraPermissionViewModel instance) {
    injectLegacyTrackingService(instance, legacyTrackingServiceProvider.get());
    injectCountryCodeUseCase(instance, countryCodeUseCaseProvider.get());
    injectAppNavStream(instance, appNavStreamProvider.get());
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
  }

  /**
   * Assigns the field on the instance directly, so the field must stay accessible from this
   * package; nulls are stored without a check.
   */
  public static void injectLegacyTrackingService(CameraPermissionViewModel instance, TrackingService legacyTrackingService) {
    instance.legacyTrackingService = legacyTrackingService;
  }

  public static void injectCountryCodeUseCase(CameraPermissionViewModel instance, GetCurrentUserCountryCodeUseCase countryCodeUseCase) {
    instance.countryCodeUseCase = countryCodeUseCase;
  }

  public static void injectAppNavStream(CameraPermissionViewModel instance, NavigationStream appNavStream) {
    instance.appNavStream = appNavStream;
  }

  public static void injectRemoteConfigRepository(CameraPermissionViewModel instance, RemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }
}
