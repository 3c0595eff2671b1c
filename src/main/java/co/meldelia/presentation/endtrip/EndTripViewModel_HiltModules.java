/*
 * Holds two empty Dagger modules tied to EndTripViewModel. BindsModule is installed in
 * ViewModelComponent and KeyModule in SingletonComponent, and neither declares any binding.
 */
package co.meldelia.presentation.endtrip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = EndTripViewModel.class)
public final class EndTripViewModel_HiltModules {

    @InstallIn(ViewModelComponent.class)
    @dagger.Module
    public abstract static class BindsModule {
    }

    @InstallIn(SingletonComponent.class)
    @dagger.Module
    public static final class KeyModule {
    }
}
