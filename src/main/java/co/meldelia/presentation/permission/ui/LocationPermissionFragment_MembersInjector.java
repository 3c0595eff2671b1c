/*
 * Fills the two NavigationStream fields of a LocationPermissionFragment from two providers,
 * calling each provider's get() once per injectMembers call, primary field first and secondary
 * second.
 */
package co.meldelia.presentation.permission.ui;

import co.meldelia.presentation.common.navigation.NavigationStream;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LocationPermissionFragment_MembersInjector implements MembersInjector<LocationPermissionFragment> {
  private final Provider<NavigationStream> navigationStreamProvider;
  private final Provider<NavigationStream> secondaryNavigationStreamProvider;

  /**
   * Providers are stored without a null check, so a null provider fails only later, with a
   * NullPointerException inside injectMembers.
   */
  public LocationPermissionFragment_MembersInjector(Provider<NavigationStream> navigationStreamProvider, Provider<NavigationStream> secondaryNavigationStreamProvider) {
    this.navigationStreamProvider = navigationStreamProvider;
    this.secondaryNavigationStreamProvider = secondaryNavigationStreamProvider;
  }

  @Override
  public void injectMembers(LocationPermissionFragment instance) {
    // Each call asks the providers anew, so whether repeated injections share one stream depends
    // on the providers' scoping.
    injectNavigationStream(instance, navigationStreamProvider.get());
    injectSecondaryNavigationStream(instance, secondaryNavigationStreamProvider.get());
  }

  /**
   * Sets one field directly, letting callers inject a single stream without the providers; the
   * field must be visible from this package.
   */
  public static void injectNavigationStream(LocationPermissionFragment instance, NavigationStream navigationStream) {
    instance.navigationStream = navigationStream;
  }

  public static void injectSecondaryNavigationStream(LocationPermissionFragment instance, NavigationStream secondaryNavigationStream) {
    instance.secondaryNavigationStream = secondaryNavigationStream;
  }
}
