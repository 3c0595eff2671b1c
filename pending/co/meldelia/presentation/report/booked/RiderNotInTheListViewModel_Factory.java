package co.meldelia.presentation.report.booked;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RiderNotInTheListViewModel_Factory implements Factory<RiderNotInTheListViewModel> {
  @Override
  public final RiderNotInTheListViewModel get() {
    throw null;
  }
}
