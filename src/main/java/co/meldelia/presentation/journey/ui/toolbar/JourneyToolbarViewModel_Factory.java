/*
 * Implements Dagger's Factory for JourneyToolbarViewModel under scope and qualifier metadata
 * annotations, with no provider fields and get as its sole method.
 */
package co.meldelia.presentation.journey.ui.toolbar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JourneyToolbarViewModel_Factory implements Factory<JourneyToolbarViewModel> {
  @Override
  public final JourneyToolbarViewModel get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
