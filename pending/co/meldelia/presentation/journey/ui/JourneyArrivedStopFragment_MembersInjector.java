package co.meldelia.presentation.journey.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * MembersInjector typed to JourneyArrivedStopFragment; injectMembers receives the fragment
 * instance itself.
 */
@DaggerGenerated
@QualifierMetadata
public final class JourneyArrivedStopFragment_MembersInjector implements MembersInjector<JourneyArrivedStopFragment> {
  @Override
  public void injectMembers(JourneyArrivedStopFragment instance) {
    throw null;
  }
}
