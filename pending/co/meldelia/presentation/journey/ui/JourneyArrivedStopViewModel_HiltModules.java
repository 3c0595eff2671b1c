package co.meldelia.presentation.journey.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Module holder tied to JourneyArrivedStopViewModel; neither nested module declares any binding.
 */
@OriginatingElement(
    topLevelClass = JourneyArrivedStopViewModel.class
)
public final class JourneyArrivedStopViewModel_HiltModules {
  @Module
  @InstallIn
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn
  public static final class KeyModule {
  }
}
