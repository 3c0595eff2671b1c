package co.meldelia.core.datasource

interface TrackingDataSource {
    /**
     * Only the vehicle id is passed; the call takes no location.
     */
    suspend fun sendTrackingUpdate(vehicleId: String): DataResult<Unit>
}
