/*
 * Dagger Factory of Boolean whose get returns Boolean.TRUE on every call without any providers;
 * its nested InstanceHolder class is empty.
 */
package co.meldelia.presentation.journey.ui.nextstop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GoingToStopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
