/*
 * Dagger factory for the mvi.models ViewStateMapper whose get() calls the no-argument constructor
 * on each request, so no mapper instance is reused.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi.models;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewStateMapper_Factory implements Factory<ViewStateMapper> {
  @Override
  public ViewStateMapper get() {
    return new ViewStateMapper();
  }

  public static final class InstanceHolder {
  }
}
