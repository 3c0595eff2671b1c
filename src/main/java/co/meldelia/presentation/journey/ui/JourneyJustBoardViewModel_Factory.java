/*
 * Dagger Factory for this binding, marked with qualifier and scope metadata, whose get() is what
 * Dagger calls when asking it for an object.
 */
package co.meldelia.presentation.journey.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class JourneyJustBoardViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
