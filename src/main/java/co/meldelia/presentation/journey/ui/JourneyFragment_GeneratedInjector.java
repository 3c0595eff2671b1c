/*
 * Entry-point interface installed in FragmentComponent; Hilt_JourneyFragment casts its component
 * to it to inject JourneyFragment on first attach.
 */
package co.meldelia.presentation.journey.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = JourneyFragment.class)
@GeneratedEntryPoint
public interface JourneyFragment_GeneratedInjector {
    void injectJourneyFragment(JourneyFragment journeyFragment);
}
