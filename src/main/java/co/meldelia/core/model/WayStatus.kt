/*
 * Way progress states: not started, ongoing, completed, completed but unsynced, out of sync,
 * unknown.
 */
package co.meldelia.core.model

sealed class WayStatus {
    object NotStarted : WayStatus()
    object OnGoing : WayStatus()
    object Completed : WayStatus()
    object CompletedNotSynced : WayStatus()
    object OutOfSync : WayStatus()
    object Unknown : WayStatus()
}
