package co.meldelia.core.datasource

interface TrackingDataSource {
    /**
     * Sends the stored locations under the market id of the current job.
     */
    suspend fun sendTrackingUpdate(marketId: String): DataResult<Unit>
}
