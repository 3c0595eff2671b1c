/*
 * Fulfils Dagger's member-injection contract for UpcomingJobsViewModel; injectMembers leaves the
 * instance untouched, so the view model relies on what UpcomingJobsViewModel_Factory passes to its
 * constructor.
 */
package co.meldelia.presentation.upcomingjobs.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class UpcomingJobsViewModel_MembersInjector implements MembersInjector<UpcomingJobsViewModel> {
  @Override
  public void injectMembers(UpcomingJobsViewModel instance) {
    // The view model has no injected members.
  }
}
