/*
 * Implements Dagger's Factory for GetMenuOptionsForJourneyStateUseCase under scope and qualifier
 * metadata annotations; it keeps no providers, and get is its only method.
 */
package co.meldelia.presentation.journey.ui.toolbar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetMenuOptionsForJourneyStateUseCase_Factory implements Factory<GetMenuOptionsForJourneyStateUseCase> {
  @Override
  public final GetMenuOptionsForJourneyStateUseCase get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
