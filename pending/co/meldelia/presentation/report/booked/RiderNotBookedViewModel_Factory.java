package co.meldelia.presentation.report.booked;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RiderNotBookedViewModel_Factory implements Factory<RiderNotBookedViewModel> {
  @Override
  public final RiderNotBookedViewModel get() {
    throw null;
  }
}
