/*
 * Dagger Factory that builds ForgotPasswordViewModel from three providers: the password-request
 * use case, the tracking service and the navigation stream. create wraps the providers in a
 * factory. get resolves each provider and forwards the results to newInstance, the one place that
 * calls the constructor. Nothing is cached, so every get yields a new view model.
 */
package co.meldelia.presentation.forgortpassword;

import co.meldelia.core.usecase.RequestPasswordUseCaseImpl;
import co.meldelia.core.tracking.TrackingService;
import co.meldelia.presentation.common.navigation.NavigationStream;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  /**
   * Uses javax.inject.Provider, unlike the dagger.internal.Provider in the other factories; each
   * of these fields is read once per get call.
   */
  private final Provider<RequestPasswordUseCaseImpl> requestPasswordUseCaseProvider;
  private final Provider<TrackingService> trackingServiceProvider;
  private final Provider<NavigationStream> navigationStreamProvider;

  public ForgotPasswordViewModel_Factory(Provider<RequestPasswordUseCaseImpl> requestPasswordUseCaseProvider, Provider<TrackingService> trackingServiceProvider, Provider<NavigationStream> navigationStreamProvider) {
    this.requestPasswordUseCaseProvider = requestPasswordUseCaseProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.navigationStreamProvider = navigationStreamProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Providers are resolved in constructor-parameter order: use case first, then tracking
    // service, then navigation stream.
    return newInstance(requestPasswordUseCaseProvider.get(), trackingServiceProvider.get(), navigationStreamProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(Provider<RequestPasswordUseCaseImpl> requestPasswordUseCaseProvider, Provider<TrackingService> trackingServiceProvider, Provider<NavigationStream> navigationStreamProvider) {
    return new ForgotPasswordViewModel_Factory(requestPasswordUseCaseProvider, trackingServiceProvider, navigationStreamProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view model without going
   * through providers.
   */
  public static ForgotPasswordViewModel newInstance(RequestPasswordUseCaseImpl requestPasswordUseCase, TrackingService trackingService, NavigationStream navigationStream) {
    return new ForgotPasswordViewModel(requestPasswordUseCase, trackingService, navigationStream);
  }
}
