package co.meldelia.presentation.journey.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in ActivityComponent, so the fragment is injected from its host activity.
 */
@OriginatingElement(
    topLevelClass = JourneyNextStopFragment.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface JourneyNextStopFragment_GeneratedInjector {
  void injectJourneyNextStopFragment();
}
