/*
 * Groups two Dagger modules with no members, tied to GoingToStopViewModel through
 * OriginatingElement. BindsModule is installed in ViewModelComponent and KeyModule in
 * SingletonComponent, so neither contributes a binding of its own.
 */
package co.meldelia.presentation.journey.ui.nextstop;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = GoingToStopViewModel.class
)
public final class GoingToStopViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
