/*
 * Two states only: a break is either synced or not yet synced.
 */
package co.meldelia.data.model

enum class BreakSyncState {
    UNSYNCED,
    SYNCED
}
