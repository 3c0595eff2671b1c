/*
 * Dagger factory for the legacy-state StateMapper whose get() calls the no-argument constructor
 * each time, so every request yields a separate mapper.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.legacystate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StateMapper_Factory implements Factory<StateMapper> {
  @Override
  public StateMapper get() {
    return new StateMapper();
  }

  public static final class InstanceHolder {
  }
}
