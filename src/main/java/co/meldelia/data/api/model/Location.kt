/*
 * Stop location parsed by Gson: coordinates and the geofencing polygon are kept as unparsed
 * strings.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

data class Location(
    val name: String,
    val latitude :String,
    val longitude :String,
    @SerializedName("geofencing_polygon")
    val geofencePolygon :String,
    @SerializedName("driver_description")
    val driverDescription :String
)
