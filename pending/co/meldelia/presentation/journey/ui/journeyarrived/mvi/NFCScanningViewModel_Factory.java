package co.meldelia.presentation.journey.ui.journeyarrived.mvi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory entry for NFCScanningViewModel; get() takes no arguments and reads no fields.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NFCScanningViewModel_Factory implements Factory<NFCScanningViewModel>
{
  @Override
  public NFCScanningViewModel get()
  {
    throw null;
  }
}
