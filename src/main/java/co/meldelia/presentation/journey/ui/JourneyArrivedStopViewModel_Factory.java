/*
 * Dagger factory for JourneyArrivedStopViewModel, marked with DaggerGenerated, ScopeMetadata and
 * QualifierMetadata and reached through the raw Factory interface.
 */
package co.meldelia.presentation.journey.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JourneyArrivedStopViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
