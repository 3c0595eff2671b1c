/*
 * Dagger Factory that builds an AccountViewModel from four providers: a user repository, a
 * phone-number-options use case, a tracking service and a navigation stream. create and the
 * constructor only store the providers. get resolves each one and passes the results to
 * newInstance, which calls the view model constructor in the same argument order.
 */
package co.meldelia.presentation.account;

import co.meldelia.core.repository.UserRepository;
import co.meldelia.core.usecase.GetPhoneNumberOptionsUseCase;
import co.meldelia.core.tracking.TrackingServiceInterface;
import co.meldelia.presentation.common.navigation.NavigationStream;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;
  // Supplies a GetPhoneNumberOptionsUseCase, which becomes the view model's second constructor
  // argument.
  private final Provider<GetPhoneNumberOptionsUseCase> contactRepositoryProvider;
  private final Provider<TrackingServiceInterface> trackingServiceProvider;
  private final Provider<NavigationStream> navigatorProvider;

  public AccountViewModel_Factory(Provider<UserRepository> userRepositoryProvider, Provider<GetPhoneNumberOptionsUseCase> contactRepositoryProvider, Provider<TrackingServiceInterface> trackingServiceProvider, Provider<NavigationStream> navigatorProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public AccountViewModel get() {
    // Calls get() on every provider per invocation, so nothing is cached here and each
    // AccountViewModel receives whatever the providers return at that moment.
    return newInstance(userRepositoryProvider.get(), contactRepositoryProvider.get(), trackingServiceProvider.get(), navigatorProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<UserRepository> userRepositoryProvider, Provider<GetPhoneNumberOptionsUseCase> contactRepositoryProvider, Provider<TrackingServiceInterface> trackingServiceProvider, Provider<NavigationStream> navigatorProvider) {
    return new AccountViewModel_Factory(userRepositoryProvider, contactRepositoryProvider, trackingServiceProvider, navigatorProvider);
  }

  // Takes already-resolved dependencies, so a view model can be built without providers; the
  // argument order must match the AccountViewModel constructor.
  public static AccountViewModel newInstance(UserRepository userRepository, GetPhoneNumberOptionsUseCase contactRepository, TrackingServiceInterface trackingService, NavigationStream navigator) {
    return new AccountViewModel(userRepository, contactRepository, trackingService, navigator);
  }
}
