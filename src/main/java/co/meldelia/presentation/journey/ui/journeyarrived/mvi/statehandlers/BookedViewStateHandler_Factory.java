/*
 * Dagger factory type bound to BookedViewStateHandler. It holds no providers or fields, and get()
 * is its only member.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi.statehandlers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookedViewStateHandler_Factory implements Factory<BookedViewStateHandler> {
  @Override
  public BookedViewStateHandler get() {
    throw null;
  }
}
