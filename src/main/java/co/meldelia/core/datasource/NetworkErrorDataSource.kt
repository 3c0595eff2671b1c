package co.meldelia.core.datasource

import co.meldelia.core.model.SyncStatus
import kotlinx.coroutines.channels.Channel

abstract class NetworkErrorDataSource {

    abstract val statusChannel: Channel<SyncStatus>

    open var failureCode: Long = 0L

    abstract fun postStatus(status: SyncStatus)

    abstract fun retry()

    /**
     * Posts Failed with the current failureCode, which is 0 unless set.
     */
    fun reportFailure() {
        postStatus(SyncStatus.Failed(failureCode))
    }
}
