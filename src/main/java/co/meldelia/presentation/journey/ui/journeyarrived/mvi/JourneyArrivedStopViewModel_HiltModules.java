/*
 * Holds the two Hilt module classes for JourneyArrivedStopViewModel, BindsModule and KeyModule,
 * each marked @Module with an empty @InstallIn list and no members.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = JourneyArrivedStopViewModel.class
)
public final class JourneyArrivedStopViewModel_HiltModules {
  @Module
  @InstallIn(
      {
      }
  )
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(
      {
      }
  )
  public static final class KeyModule {
  }
}
