/*
 * Dagger members injector for JourneyArrivedStopFragment: injectMembers takes a value from the
 * provider and passes it to the static setter, which assigns the checkCameraPermissionUseCase
 * field and can also be called directly.
 */
package co.meldelia.presentation.journey.ui;

import co.meldelia.core.usecase.CheckCameraPermissionUseCase;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class JourneyArrivedStopFragment_MembersInjector implements MembersInjector<JourneyArrivedStopFragment> {
  private final Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  public JourneyArrivedStopFragment_MembersInjector(Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider) {
    this.checkCameraPermissionUseCaseProvider = checkCameraPermissionUseCaseProvider;
  }

  @Override
  public void injectMembers(JourneyArrivedStopFragment instance) {
    // The provider is queried on every call, so whether each injection gets a new instance depends
    // on how the use case is bound.
    injectCheckCameraPermissionUseCase(instance, checkCameraPermissionUseCaseProvider.get());
  }

  public static void injectCheckCameraPermissionUseCase(JourneyArrivedStopFragment instance,
      CheckCameraPermissionUseCase checkCameraPermissionUseCase) {
    instance.checkCameraPermissionUseCase = checkCameraPermissionUseCase;
  }
}
