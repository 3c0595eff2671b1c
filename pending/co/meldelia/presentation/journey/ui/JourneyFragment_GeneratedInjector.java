package co.meldelia.presentation.journey.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface JourneyFragment_GeneratedInjector {
    /**
     * Called from Hilt_JourneyFragment.onAttach, guarded by its injected flag so it runs once per
     * fragment.
     */
    void inject(JourneyFragment journeyFragment);
}
