package co.meldelia.presentation.upcomingjobs.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpcomingJobsViewModel_Factory implements Factory<UpcomingJobsViewModel> {
  @Override
  public UpcomingJobsViewModel get() {
    throw null;
  }
}
