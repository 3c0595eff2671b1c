/*
 * Holds two empty Hilt modules linked to RiderNotInTheListViewModel by OriginatingElement,
 * installed in the ViewModelComponent and the ActivityRetainedComponent respectively, with no
 * bindings in either.
 */
package co.meldelia.presentation.report.booked;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = RiderNotInTheListViewModel.class)
public final class RiderNotInTheListViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
