/*
 * Sync status arrives on a channel, so each value reaches one receiver.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.SyncStatus
import kotlinx.coroutines.channels.ReceiveChannel

interface SyncStatusRepository {

    val syncStatusChannel: ReceiveChannel<SyncStatus>
}
