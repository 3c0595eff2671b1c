/*
 * Entry point installed in FragmentComponent; Hilt_JourneyPreviewFragment casts its component to
 * this type and calls it once per instance.
 */
package co.meldelia.presentation.journey.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = JourneyPreviewFragment.class)
@InstallIn(FragmentComponent.class)
public interface JourneyPreviewFragment_GeneratedInjector {
    void injectJourneyPreviewFragment(JourneyPreviewFragment journeyPreviewFragment);
}
