/*
 * Dagger Factory whose get() returns the fully qualified name of JourneyFinalStopViewModel as a
 * String, the same text on every call; InstanceHolder is an empty nested class.
 */
package co.meldelia.presentation.journey.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class JourneyFinalStopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return "co.meldelia.presentation.journey.ui.JourneyFinalStopViewModel";
  }

  public static final class InstanceHolder {
  }
}
