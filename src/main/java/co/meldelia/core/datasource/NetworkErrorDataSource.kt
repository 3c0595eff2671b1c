/*
 * Base class for publishing sync status. Subclasses supply the channel, the publishing and the
 * retry, while reportFailure wraps the shared failureCode in a Failed status.
 */
package co.meldelia.core.datasource

import co.meldelia.core.model.SyncStatus
import kotlinx.coroutines.channels.ReceiveChannel

abstract class NetworkErrorDataSource {

    abstract fun statusChannel(): ReceiveChannel<SyncStatus>

    open var failureCode: Long = 0L

    abstract fun publishStatus(syncStatus: SyncStatus)

    abstract fun retry()

    /**
     * Reads failureCode when called, so set it first; if it was never set, the status carries 0.
     */
    fun reportFailure() {
        publishStatus(SyncStatus.Failed(failureCode))
    }
}
