/*
 * A directions holder for the camera permission screen that cannot be instantiated and has no
 * actions.
 */
package co.meldelia.presentation.permission.ui

class CameraPermissionFragmentDirections private constructor() {
  public companion object
}
