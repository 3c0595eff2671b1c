package co.meldelia.presentation.permission.ui;

import co.meldelia.presentation.common.navigation.NavigationStream;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for LocationPermissionViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationPermissionViewModel_Factory implements Factory<LocationPermissionViewModel> {
  private final Provider<NavigationStream> navigationStreamProvider;

  public LocationPermissionViewModel_Factory(Provider<NavigationStream> navigationStreamProvider) {
    this.navigationStreamProvider = navigationStreamProvider;
  }

  @Override
  public LocationPermissionViewModel get() {
    return newInstance(navigationStreamProvider.get());
  }

  public static LocationPermissionViewModel_Factory create(Provider<NavigationStream> navigationStreamProvider) {
    return new LocationPermissionViewModel_Factory(navigationStreamProvider);
  }

  public static LocationPermissionViewModel newInstance(NavigationStream navigationStream) {
    return new LocationPermissionViewModel(navigationStream);
  }
}
