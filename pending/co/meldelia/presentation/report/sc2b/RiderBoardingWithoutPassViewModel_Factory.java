package co.meldelia.presentation.report.sc2b;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RiderBoardingWithoutPassViewModel_Factory implements Factory<RiderBoardingWithoutPassViewModel> {
  @Override
  public final RiderBoardingWithoutPassViewModel get() {
    throw null;
  }
}
