/*
 * Creates UpcomingJobsTracker objects for Dagger, holding a provider of AnalyticsWrapper and
 * resolving it only when an instance is requested; create() is a static shortcut to the
 * constructor.
 */
package co.meldelia.presentation.upcomingjobs.ui;

import co.meldelia.core.tracking.AnalyticsWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpcomingJobsTracker_Factory implements Factory<UpcomingJobsTracker> {
  private final Provider<AnalyticsWrapper> analyticsProvider;

  public UpcomingJobsTracker_Factory(Provider<AnalyticsWrapper> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UpcomingJobsTracker get() {
    // A fresh tracker is built on each call; whether trackers share one AnalyticsWrapper depends
    // on how that binding is scoped.
    return new UpcomingJobsTracker(analyticsProvider.get());
  }

  public static UpcomingJobsTracker_Factory create(Provider<AnalyticsWrapper> analyticsProvider) {
    return new UpcomingJobsTracker_Factory(analyticsProvider);
  }
}
