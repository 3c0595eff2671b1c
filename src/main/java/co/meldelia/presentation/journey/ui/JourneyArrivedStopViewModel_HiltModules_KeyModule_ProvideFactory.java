/*
 * Factory whose get() always returns JourneyArrivedStopViewModel's fully qualified class name as a
 * constant string; the nested InstanceHolder is empty.
 */
package co.meldelia.presentation.journey.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JourneyArrivedStopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return "co.meldelia.presentation.journey.ui.JourneyArrivedStopViewModel";
  }

  public static final class InstanceHolder {
  }
}
