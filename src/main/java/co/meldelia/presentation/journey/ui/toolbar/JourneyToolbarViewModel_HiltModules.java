/*
 * Pairs two empty Dagger modules with JourneyToolbarViewModel via OriginatingElement. BindsModule
 * installs into ViewModelComponent and KeyModule into SingletonComponent, and neither declares any
 * binding itself.
 */
package co.meldelia.presentation.journey.ui.toolbar;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = JourneyToolbarViewModel.class
)
public final class JourneyToolbarViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
