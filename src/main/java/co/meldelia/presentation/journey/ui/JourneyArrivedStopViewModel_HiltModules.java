/*
 * Groups two empty Dagger modules tied to JourneyArrivedStopViewModel, BindsModule installed in
 * ViewModelComponent and KeyModule in ActivityRetainedComponent, neither of which declares binding
 * methods.
 */
package co.meldelia.presentation.journey.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = JourneyArrivedStopViewModel.class
)
public final class JourneyArrivedStopViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
