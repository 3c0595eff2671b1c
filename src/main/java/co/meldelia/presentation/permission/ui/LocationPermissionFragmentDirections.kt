/*
 * Holds no actions: the private constructor forbids instances and the companion object is empty.
 */
package co.meldelia.presentation.permission.ui

internal class LocationPermissionFragmentDirections private constructor() {
    companion object
}
