/*
 * Supplies LoginWithPasswordViewModel to Dagger from six providers: the password login use case,
 * shared preferences helper, tracking service, login flow tracker, navigation stream and remote
 * config repository. The constructor and create only store the providers. get reads all six and
 * passes them to newInstance, which calls the view model's constructor in the same order.
 */
package co.meldelia.presentation.login.ui;

import co.meldelia.core.usecase.LoginWithPasswordUseCaseImpl;
import co.meldelia.presentation.preferences.SharedPreferencesHelper;
import co.meldelia.core.tracking.TrackingService;
import co.meldelia.presentation.login.tracker.LoginFlowTracker;
import co.meldelia.presentation.common.navigation.NavigationStream;
import co.meldelia.core.repository.RemoteConfigDataRepository;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginWithPasswordViewModel_Factory implements Factory<LoginWithPasswordViewModel> {
  /**
   * The six provider fields are final, set once in the constructor, and not read until get is
   * called.
   */
  private final Provider<LoginWithPasswordUseCaseImpl> loginUseCaseProvider;
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;
  private final Provider<TrackingService> legacyTrackingServiceProvider;
  private final Provider<LoginFlowTracker> loginFlowTrackerProvider;
  private final Provider<NavigationStream> navigationStreamProvider;
  private final Provider<RemoteConfigDataRepository> repositoryProvider;

  public LoginWithPasswordViewModel_Factory(Provider<LoginWithPasswordUseCaseImpl> loginUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<TrackingService> legacyTrackingServiceProvider, Provider<LoginFlowTracker> loginFlowTrackerProvider, Provider<NavigationStream> navigationStreamProvider, Provider<RemoteConfigDataRepository> repositoryProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.legacyTrackingServiceProvider = legacyTrackingServiceProvider;
    this.loginFlowTrackerProvider = loginFlowTrackerProvider;
    this.navigationStreamProvider = navigationStreamProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginWithPasswordViewModel get() {
    // The providers are asked in argument order on each call, so every get builds a fresh view
    // model. If one provider throws, the ones after it are not called and no view model is
    // returned.
    return newInstance(loginUseCaseProvider.get(), sharedPreferencesHelperProvider.get(), legacyTrackingServiceProvider.get(), loginFlowTrackerProvider.get(), navigationStreamProvider.get(), repositoryProvider.get());
  }

  /**
   * Static entry point with the same effect as calling the constructor with the same six
   * providers.
   */
  public static LoginWithPasswordViewModel_Factory create(Provider<LoginWithPasswordUseCaseImpl> loginUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<TrackingService> legacyTrackingServiceProvider, Provider<LoginFlowTracker> loginFlowTrackerProvider, Provider<NavigationStream> navigationStreamProvider, Provider<RemoteConfigDataRepository> repositoryProvider) {
    return new LoginWithPasswordViewModel_Factory(loginUseCaseProvider, sharedPreferencesHelperProvider, legacyTrackingServiceProvider, loginFlowTrackerProvider, navigationStreamProvider, repositoryProvider);
  }

  /**
   * Accepts dependencies that are already built and skips the providers; they are passed through
   * unchanged, so the argument order must match the view model's constructor.
   */
  public static LoginWithPasswordViewModel newInstance(LoginWithPasswordUseCaseImpl loginUseCase, SharedPreferencesHelper sharedPreferencesHelper, TrackingService legacyTrackingService, LoginFlowTracker loginFlowTracker, NavigationStream navigationStream, RemoteConfigDataRepository repository) {
    return new LoginWithPasswordViewModel(loginUseCase, sharedPreferencesHelper, legacyTrackingService, loginFlowTracker, navigationStream, repository);
  }
}
