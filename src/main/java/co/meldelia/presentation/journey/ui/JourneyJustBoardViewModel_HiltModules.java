/*
 * Groups two Hilt modules linked to JourneyJustBoardViewModel: BindsModule, installed in the
 * ViewModelComponent, and KeyModule, installed in the ActivityRetainedComponent; neither declares
 * any binding in this class.
 */
package co.meldelia.presentation.journey.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = JourneyJustBoardViewModel.class
)
public final class JourneyJustBoardViewModel_HiltModules {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
