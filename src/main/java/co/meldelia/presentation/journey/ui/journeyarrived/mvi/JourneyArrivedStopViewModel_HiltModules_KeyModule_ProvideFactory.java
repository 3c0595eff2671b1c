/*
 * Dagger factory that needs no inputs and keeps no state, returning the constant Boolean.TRUE from
 * get() on every call for JourneyArrivedStopViewModel's key module.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JourneyArrivedStopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
