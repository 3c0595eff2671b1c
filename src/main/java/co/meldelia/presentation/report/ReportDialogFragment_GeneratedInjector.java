/*
 * Entry point in FragmentComponent that Hilt_ReportDialogFragment casts its generated component
 * to, calling injectReportDialogFragment once on first attach.
 */
package co.meldelia.presentation.report;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReportDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReportDialogFragment_GeneratedInjector {
  void injectReportDialogFragment(ReportDialogFragment reportDialogFragment);
}
