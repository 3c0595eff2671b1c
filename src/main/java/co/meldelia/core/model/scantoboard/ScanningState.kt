/*
 * Enumerates two scanning states: already boarded and already disembarked.
 */
package co.meldelia.core.model.scantoboard

enum class ScanningState {
    ALREADY_BOARDED,
    ALREADY_DISEMBARKED,
}
