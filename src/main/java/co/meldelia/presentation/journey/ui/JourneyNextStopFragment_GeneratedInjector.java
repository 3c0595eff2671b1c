/*
 * Hilt entry point installed in the FragmentComponent and linked by OriginatingElement to
 * JourneyNextStopFragment; its single method takes a fragment instance to inject its dependencies.
 */
package co.meldelia.presentation.journey.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = JourneyNextStopFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface JourneyNextStopFragment_GeneratedInjector {
  void injectJourneyNextStopFragment(JourneyNextStopFragment journeyNextStopFragment);
}
