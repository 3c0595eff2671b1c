/*
 * injectMembers does nothing for ReportFormViewModel; its four dependencies arrive through the
 * constructor in ReportFormViewModel_Factory instead.
 */
package co.meldelia.presentation.report;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ReportFormViewModel_MembersInjector implements MembersInjector<ReportFormViewModel> {
  @Override
  public void injectMembers(ReportFormViewModel instance) {
  }
}
