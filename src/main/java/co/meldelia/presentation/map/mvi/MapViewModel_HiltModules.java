/*
 * Holds two empty modules for MapViewModel, an abstract BindsModule and a final KeyModule, each
 * installed in ViewModelComponent and tied to that class by OriginatingElement.
 */
package co.meldelia.presentation.map.mvi;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MapViewModel.class
)
public final class MapViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
