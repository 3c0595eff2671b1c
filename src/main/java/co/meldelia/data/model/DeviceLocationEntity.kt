/*
 * Defines the Room table deviceLocation, one row per recorded device position together with the
 * phone, device and app details stored with it.
 */
package co.meldelia.data.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on latitude, longitude and locationTime makes a second row with the same
 * position and time a conflict, which the insert's conflict strategy resolves.
 */
@Entity(
    tableName = "deviceLocation",
    indices = [Index(value = ["latitude", "longitude", "locationTime"], unique = true)]
)
data class DeviceLocationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val phoneCountryCode: String,
    val phonePrefix: Int,
    val phoneNumber: Long,
    val latitude: String,
    val longitude: String,
    val heading: String,
    val accuracy: Float,
    val osVersion: String,
    val appVersion: String,
    val locationTime: Long,
    val deviceId: String,
    val speed: Float
)
