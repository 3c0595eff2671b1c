/*
 * Holds two empty module classes, BindsModule and KeyModule, for CameraPermissionViewModel; both
 * are installed in ViewModelComponent and linked to the view model by OriginatingElement.
 */
package co.meldelia.presentation.permission.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CameraPermissionViewModel.class
)
public final class CameraPermissionViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
