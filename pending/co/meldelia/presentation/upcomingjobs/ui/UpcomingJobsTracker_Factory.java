package co.meldelia.presentation.upcomingjobs.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpcomingJobsTracker_Factory implements Factory<UpcomingJobsTracker> {
  @Override
  public UpcomingJobsTracker get() {
    throw null;
  }
}
