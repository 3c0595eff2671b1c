package co.meldelia.presentation.journey.ui.journeyarrived.mvi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory entry for JourneyArrivedStopViewModel; get() takes no arguments and reads no
 * fields.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JourneyArrivedStopViewModel_Factory implements Factory<JourneyArrivedStopViewModel>
{
  @Override
  public JourneyArrivedStopViewModel get()
  {
    throw null;
  }
}
