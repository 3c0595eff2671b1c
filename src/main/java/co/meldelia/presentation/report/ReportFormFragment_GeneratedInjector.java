/*
 * Entry point installed in FragmentComponent that declares no injection method, so
 * ReportFormFragment's base only casts its component to it.
 */
package co.meldelia.presentation.report;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReportFormFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReportFormFragment_GeneratedInjector {
}
