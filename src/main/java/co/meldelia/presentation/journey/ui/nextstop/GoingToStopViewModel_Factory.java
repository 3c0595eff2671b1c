/*
 * Implements Dagger's Factory for GoingToStopViewModel with Dagger's scope and qualifier metadata
 * annotations; it holds no providers and declares only get.
 */
package co.meldelia.presentation.journey.ui.nextstop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GoingToStopViewModel_Factory implements Factory<GoingToStopViewModel> {
  @Override
  public final GoingToStopViewModel get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
