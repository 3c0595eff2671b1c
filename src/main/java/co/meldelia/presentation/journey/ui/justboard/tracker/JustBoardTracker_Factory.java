/*
 * Implements Dagger's Factory for JustBoardTracker under Dagger's scope and qualifier metadata
 * annotations; it takes no providers, and get is its only member.
 */
package co.meldelia.presentation.journey.ui.justboard.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JustBoardTracker_Factory implements Factory<JustBoardTracker> {
  @Override
  public final JustBoardTracker get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
