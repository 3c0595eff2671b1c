/*
 * Outcome of a sync attempt; Failed carries lastTimeUpdate and VersionMismatch carries the
 * journeyVehicleId.
 */
package co.meldelia.core.model

sealed class SyncStatus {
    object Success : SyncStatus()
    data class Failed(val lastTimeUpdate: Long) : SyncStatus()
    data class VersionMismatch(val journeyVehicleId: String) : SyncStatus()
    object LoadingPurchaseFailed : SyncStatus()
}
