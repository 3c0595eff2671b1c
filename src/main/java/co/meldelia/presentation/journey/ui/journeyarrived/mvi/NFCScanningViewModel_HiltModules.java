/*
 * Holds the two Hilt module classes for NFCScanningViewModel, BindsModule and KeyModule, each an
 * @Module with an empty @InstallIn list and no members.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = NFCScanningViewModel.class
)
public final class NFCScanningViewModel_HiltModules {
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
