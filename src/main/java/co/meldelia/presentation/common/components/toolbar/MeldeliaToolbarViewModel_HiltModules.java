/*
 * Pairs two Hilt modules for MeldeliaToolbarViewModel. BindsModule installs into
 * ViewModelComponent and KeyModule into ActivityRetainedComponent, and both bodies are empty.
 */
package co.meldelia.presentation.common.components.toolbar;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MeldeliaToolbarViewModel.class
)
public final class MeldeliaToolbarViewModel_HiltModules {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
