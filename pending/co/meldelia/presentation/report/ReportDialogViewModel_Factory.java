package co.meldelia.presentation.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportDialogViewModel_Factory implements Factory<ReportDialogViewModel> {
  @Override
  public final ReportDialogViewModel get() {
    throw null;
  }
}
