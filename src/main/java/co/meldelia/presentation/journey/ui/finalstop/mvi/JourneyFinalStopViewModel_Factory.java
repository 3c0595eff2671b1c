/*
 * Dagger factory type bound to JourneyFinalStopViewModel. It declares no providers or fields, and
 * get() is its only member.
 */
package co.meldelia.presentation.journey.ui.finalstop.mvi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JourneyFinalStopViewModel_Factory implements Factory<JourneyFinalStopViewModel>
{
  @Override
  public JourneyFinalStopViewModel get()
  {
    throw null;
  }
}
