/*
 * Describes one stop of a journey vehicle as a row of the stop table, keyed by id. It holds the
 * stop's place, its times, its visit flags and its geofence polygon. Many properties live under
 * column names unlike their own, so raw SQL must use the column names. For example, stopOrder is
 * stored in loopIndex, isVisited in isPickUp, isSkipped in isDropOff and radiusMeters in
 * seatsAvailable. The secondary constructor builds a stop from the remaining fields.
 */
package co.meldelia.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Further mappings are lat and lon for latitude and longitude, realArrivalTime for address,
 * realDepartureTime for landmark, and journeyVehicleVersion for sequenceNumber. Likewise,
 * passengerCounter holds estimatedDuration, loopId holds notes, geoFenceEnterTime holds imageUrl,
 * geoFenceExitTime holds extraInfo and ridersBoarded holds version. The polygon default applies
 * only in the schema, to rows inserted without that column. Kotlin callers must still pass
 * geoFencePolygon.
 */
@Entity(tableName = "stop")
class StopEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "loopIndex")
    val stopOrder: Int,
    val stopId: String,
    val journeyVehicleId : String,
    val name: String,
    @ColumnInfo(name = "isPickUp")
    val isVisited: Boolean,
    @ColumnInfo(name = "isDropOff")
    val isSkipped: Boolean,
    val journeyStopId: String,
    @ColumnInfo(name = "seatsAvailable")
    val radiusMeters: Int,
    val arrivalTime: Date?,
    val departureTime: Date?,
    val description: String,
    @ColumnInfo(name = "lat")
    val latitude: Double,
    @ColumnInfo(name = "lon")
    val longitude: Double,
    @ColumnInfo(name = "realArrivalTime")
    val address: String?,
    @ColumnInfo(name = "realDepartureTime")
    val landmark: String?,
    @ColumnInfo(name = "journeyVehicleVersion")
    val sequenceNumber: Int?,
    val syncState: SyncState = SyncState.SYNCED,
    @ColumnInfo(name = "passengerCounter")
    val estimatedDuration: Int?,
    @ColumnInfo(name = "loopId")
    val notes: String?,
    @ColumnInfo(name = "geoFenceEnterTime")
    val imageUrl: String?,
    @ColumnInfo(name = "geoFenceExitTime")
    val extraInfo: String?,
    @ColumnInfo(defaultValue = "POLYGON((0 0, 0 0, 0 0, 0 0, 0 0))")
    val geoFencePolygon: String,
    @ColumnInfo(name = "ridersBoarded")
    val version: Int = 0
) {

    // Uses stopOrder 0, SyncState.SYNCED and version 0
    constructor(
        id: String,
        stopId: String,
        journeyVehicleId: String,
        name: String,
        isVisited: Boolean,
        isSkipped: Boolean,
        journeyStopId: String,
        radiusMeters: Int,
        arrivalTime: Date?,
        departureTime: Date?,
        description: String,
        latitude: Double,
        longitude: Double,
        address: String?,
        landmark: String?,
        sequenceNumber: Int?,
        estimatedDuration: Int?,
        notes: String?,
        imageUrl: String?,
        extraInfo: String?,
        geoFencePolygon: String
    ) : this(
        id = id,
        stopOrder = 0,
        stopId = stopId,
        journeyVehicleId = journeyVehicleId ,
        name = name,
        isVisited = isVisited,
        isSkipped = isSkipped,
        journeyStopId = journeyStopId,
        radiusMeters = radiusMeters,
        arrivalTime = arrivalTime,
        departureTime = departureTime,
        description = description,
        latitude = latitude,
        longitude = longitude,
        address = address,
        landmark = landmark,
        sequenceNumber = sequenceNumber,
        syncState = SyncState.SYNCED,
        estimatedDuration = estimatedDuration,
        notes = notes,
        imageUrl = imageUrl,
        extraInfo = extraInfo,
        geoFencePolygon = geoFencePolygon,
        version = 0
    )
}
