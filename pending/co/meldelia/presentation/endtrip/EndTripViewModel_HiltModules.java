package co.meldelia.presentation.endtrip;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = EndTripViewModel.class)
public final class EndTripViewModel_HiltModules {

    @InstallIn
    @dagger.Module
    public abstract static class BindsModule {
    }

    @InstallIn
    @dagger.Module
    public static final class KeyModule {
    }
}
