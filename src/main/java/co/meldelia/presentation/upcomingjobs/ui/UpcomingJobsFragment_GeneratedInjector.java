/*
 * Declares an empty Hilt entry point, installed in FragmentComponent and linked to
 * UpcomingJobsFragment, through which that fragment's dependencies are resolved from that
 * component.
 */
package co.meldelia.presentation.upcomingjobs.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UpcomingJobsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpcomingJobsFragment_GeneratedInjector {
}
