/*
 * Holds the two Hilt module classes for JourneyFinalStopViewModel, BindsModule and KeyModule. Both
 * are annotated @Module and @InstallIn with an empty component list, and neither declares members.
 */
package co.meldelia.presentation.journey.ui.finalstop.mvi;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = JourneyFinalStopViewModel.class
)
public final class JourneyFinalStopViewModel_HiltModules {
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
