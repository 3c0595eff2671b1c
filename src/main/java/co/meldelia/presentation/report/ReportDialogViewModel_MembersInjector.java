/*
 * injectMembers is empty because ReportDialogViewModel gets its dependencies through the
 * constructor called by ReportDialogViewModel_Factory.
 */
package co.meldelia.presentation.report;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ReportDialogViewModel_MembersInjector implements MembersInjector<ReportDialogViewModel> {
  @Override
  public void injectMembers(ReportDialogViewModel instance) {
  }
}
