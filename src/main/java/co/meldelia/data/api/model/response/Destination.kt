/*
 * Gson model of a destination: text coordinates and a distance read from a snake_case key.
 */
package co.meldelia.data.api.model.response

import com.google.gson.annotations.SerializedName

data class Destination(
    val latitude: String,
    val longitude: String,
    @SerializedName("distance_to_destination") val distanceToDestination: Long
)
