/*
 * Holds the two Hilt module classes for JourneyJustBoardViewModel, BindsModule and KeyModule, both
 * marked @Module with an empty @InstallIn list and no members.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = JourneyJustBoardViewModel.class
)
public final class JourneyJustBoardViewModel_HiltModules {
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
