/*
 * Dagger factory that supplies the DestinationCaptureArguments<ScreenType> binding with a
 * ReportDialogDestinationCapture. InstanceHolder has no members.
 */
package co.meldelia.presentation.common.components.di;

import co.meldelia.presentation.common.ScreenType;
import co.meldelia.presentation.common.navigation.DestinationCaptureArguments;
import co.meldelia.presentation.report.ReportDialogDestinationCapture;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DestinationsModule_ProvideReportDialogDestinationCaptureFactory implements Factory<DestinationCaptureArguments<ScreenType>> {
  @Override
  public final DestinationCaptureArguments<ScreenType> get() {
    // A new object is built on each call, so two get calls never return the same instance.
    return new ReportDialogDestinationCapture();
  }

  public static final class InstanceHolder {
  }
}
