/*
 * Closed set of permission outcomes: denied, denied forever, or granted.
 */
package co.meldelia.core.model

sealed class PermissionState {
    object denied: PermissionState()
    object deniedForever: PermissionState()
    object granted: PermissionState()
}
