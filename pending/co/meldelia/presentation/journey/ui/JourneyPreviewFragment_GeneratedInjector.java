package co.meldelia.presentation.journey.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement
@InstallIn
public interface JourneyPreviewFragment_GeneratedInjector {
    /**
     * Called from Hilt_JourneyPreviewFragment.onAttach, guarded by its injected flag so it runs
     * once per fragment.
     */
    void inject(JourneyPreviewFragment journeyPreviewFragment);
}
