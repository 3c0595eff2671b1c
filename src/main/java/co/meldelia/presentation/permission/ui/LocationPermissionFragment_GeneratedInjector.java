/*
 * Declares the FragmentComponent entry point whose single method injects a
 * LocationPermissionFragment; Hilt_LocationPermissionFragment.inject casts its component to this
 * type and calls that method.
 */
package co.meldelia.presentation.permission.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LocationPermissionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LocationPermissionFragment_GeneratedInjector {
  void injectLocationPermissionFragment(LocationPermissionFragment fragment);
}
