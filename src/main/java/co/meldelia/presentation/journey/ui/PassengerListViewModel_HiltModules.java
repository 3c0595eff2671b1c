/*
 * Two empty modules for PassengerListViewModel: BindsModule in ViewModelComponent and KeyModule in
 * ActivityRetainedComponent; neither binds anything.
 */
package co.meldelia.presentation.journey.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = PassengerListViewModel.class)
public final class PassengerListViewModel_HiltModules {

    @InstallIn(ViewModelComponent.class)
    @dagger.Module
    public abstract static class BindsModule {
    }

    @InstallIn(ActivityRetainedComponent.class)
    @dagger.Module
    public static final class KeyModule {
    }
}
