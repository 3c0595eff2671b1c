/*
 * Dagger factory for the journey NavigationStream. get constructs a fresh stream each time and the
 * factory keeps no field, so it never hands back an earlier one.
 */
package co.meldelia.presentation.common.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class NavigationModule_ProvideJourneyNavigationStreamFactory implements Factory<NavigationStream> {
  @Override
  public final NavigationStream get() {
    return new NavigationStream();
  }
}
