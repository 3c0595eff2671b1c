/*
 * Declares an empty entry point installed in FragmentComponent for CameraPermissionFragment;
 * because it has no methods, it only gives the fragment's component a type to be cast to.
 */
package co.meldelia.presentation.permission.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CameraPermissionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CameraPermissionFragment_GeneratedInjector {
}
