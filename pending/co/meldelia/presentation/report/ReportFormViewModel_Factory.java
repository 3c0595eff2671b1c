package co.meldelia.presentation.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportFormViewModel_Factory implements Factory<ReportFormViewModel> {
  @Override
  public final ReportFormViewModel get() {
    throw null;
  }
}
