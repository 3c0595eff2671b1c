/*
 * Dagger factory type bound to JourneyViewStateHandler. It holds no providers or fields, and get()
 * is its only member.
 */
package co.meldelia.presentation.journey.ui.journey;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JourneyViewStateHandler_Factory implements Factory<JourneyViewStateHandler> {
  @Override
  public JourneyViewStateHandler get() {
    throw null;
  }
}
