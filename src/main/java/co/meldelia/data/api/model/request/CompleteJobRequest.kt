/*
 * Gson request body marking a journey vehicle stop as completed, with a completion type and a
 * completion time string.
 */
package co.meldelia.data.api.model.request

import co.meldelia.core.model.CompletedType
import com.google.gson.annotations.SerializedName

data class CompleteJobRequest(
    @SerializedName("journey_vehicle_stop_id")
    val journeyVehicleStopId: String,
    @SerializedName("completed_type")
    val completedType: CompletedType,
    @SerializedName("completed_on")
    val completedOn: String
)
