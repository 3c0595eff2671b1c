/*
 * Tracks sync progress as unsynced, currently syncing or synced.
 */
package co.meldelia.core.model

enum class SyncState {
    UNSYNCED,
    SYNCING,
    SYNCED
}
