/*
 * Dagger factory type bound to JourneyJustBoardViewModel. It holds no providers or fields, and
 * get() is its only member.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JourneyJustBoardViewModel_Factory implements Factory<JourneyJustBoardViewModel>
{
  @Override
  public JourneyJustBoardViewModel get()
  {
    throw null;
  }
}
