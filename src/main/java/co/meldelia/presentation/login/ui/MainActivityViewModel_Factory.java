/*
 * Produces MainActivityViewModel for Dagger from a UserRepository provider and a NavigationStream
 * provider. get reads both and passes them to newInstance, and create builds the factory from the
 * two providers.
 */
package co.meldelia.presentation.login.ui;

import co.meldelia.core.repository.UserRepository;
import co.meldelia.presentation.common.navigation.NavigationStream;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<NavigationStream> navigationStreamProvider;

  public MainActivityViewModel_Factory(Provider<UserRepository> userRepositoryProvider, Provider<NavigationStream> navigationStreamProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.navigationStreamProvider = navigationStreamProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // The user repository is fetched before the navigation stream, and every call produces a new
    // view model.
    return newInstance(userRepositoryProvider.get(), navigationStreamProvider.get());
  }

  public static MainActivityViewModel_Factory create(Provider<UserRepository> userRepositoryProvider, Provider<NavigationStream> navigationStreamProvider) {
    return new MainActivityViewModel_Factory(userRepositoryProvider, navigationStreamProvider);
  }

  /**
   * Constructs the view model directly from the given instances, without going through the
   * providers.
   */
  public static MainActivityViewModel newInstance(UserRepository userRepository, NavigationStream navigationStream) {
    return new MainActivityViewModel(userRepository, navigationStream);
  }
}
