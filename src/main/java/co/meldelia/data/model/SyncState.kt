/*
 * Records whether data is not yet synced, currently syncing, or synced.
 */
package co.meldelia.data.model

enum class SyncState {
    UNSYNCED,
    SYNCING,
    SYNCED
}
