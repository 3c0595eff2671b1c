/*
 * Groups two empty Dagger modules for UpcomingJobsViewModel: BindsModule is installed in
 * ViewModelComponent and KeyModule in ActivityRetainedComponent, so each attaches to a different
 * Hilt component lifetime.
 */
package co.meldelia.presentation.upcomingjobs.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = UpcomingJobsViewModel.class
)
public final class UpcomingJobsViewModel_HiltModules {
  @InstallIn({ViewModelComponent.class})
  @Module
  public abstract static class BindsModule {
  }

  @InstallIn({ActivityRetainedComponent.class})
  @Module
  public static final class KeyModule {
  }
}
