/*
 * Dagger factory whose get() runs FinalStopViewStateMapper's no-argument constructor on every
 * call, so separate callers never share one mapper instance.
 */
package co.meldelia.presentation.journey.ui.finalstop.mvi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FinalStopViewStateMapper_Factory implements Factory<FinalStopViewStateMapper> {
  @Override
  public FinalStopViewStateMapper get() {
    return new FinalStopViewStateMapper();
  }

  public static final class InstanceHolder {
  }
}
