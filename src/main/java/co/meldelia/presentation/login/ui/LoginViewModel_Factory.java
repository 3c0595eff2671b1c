/*
 * Builds LoginViewModel for Dagger from providers of GetCurrentUserCountryCodeUseCase and
 * NavigationStream. get pulls one value from each provider and hands them to newInstance, which
 * calls the constructor; create is a static way to build the factory itself.
 */
package co.meldelia.presentation.login.ui;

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
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Both provider fields are final and set only in the constructor; neither is read until get is
   * called.
   */
  private final Provider<GetCurrentUserCountryCodeUseCase> getCurrentUserCountryCodeUseCaseProvider;
  private final Provider<NavigationStream> navigationStreamProvider;

  public LoginViewModel_Factory(Provider<GetCurrentUserCountryCodeUseCase> getCurrentUserCountryCodeUseCaseProvider, Provider<NavigationStream> navigationStreamProvider) {
    this.getCurrentUserCountryCodeUseCaseProvider = getCurrentUserCountryCodeUseCaseProvider;
    this.navigationStreamProvider = navigationStreamProvider;
  }

  @Override
  public LoginViewModel get() {
    // The providers are read in constructor-argument order on every call, and each call returns a
    // new LoginViewModel.
    return newInstance(getCurrentUserCountryCodeUseCaseProvider.get(), navigationStreamProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<GetCurrentUserCountryCodeUseCase> getCurrentUserCountryCodeUseCaseProvider, Provider<NavigationStream> navigationStreamProvider) {
    return new LoginViewModel_Factory(getCurrentUserCountryCodeUseCaseProvider, navigationStreamProvider);
  }

  /**
   * Takes instances that are already built and bypasses the providers entirely.
   */
  public static LoginViewModel newInstance(GetCurrentUserCountryCodeUseCase getCurrentUserCountryCodeUseCase, NavigationStream navigationStream) {
    return new LoginViewModel(getCurrentUserCountryCodeUseCase, navigationStream);
  }
}
