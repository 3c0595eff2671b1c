/*
 * Hilt entry point installed in FragmentComponent; Hilt_JourneyArrivedStopFragment casts its
 * component to this interface and calls the inject method to fill JourneyArrivedStopFragment's
 * injected fields.
 */
package co.meldelia.presentation.journey.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = JourneyArrivedStopFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface JourneyArrivedStopFragment_GeneratedInjector {
  void injectJourneyArrivedStopFragment(JourneyArrivedStopFragment journeyArrivedStopFragment);
}
