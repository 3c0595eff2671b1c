/*
 * Stores a named location with its coordinates kept as strings and a polygon in well-known text.
 */
package co.meldelia.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows inserted without locationPolygon get a polygon whose five points all sit at the origin.
 */
@Entity(tableName = "location")
class LocationEntity(
    @PrimaryKey
    val name: String,
    val latitude: String,
    val longitude: String,
    val driverDescription: String,
    @ColumnInfo(defaultValue = "POLYGON((0 0, 0 0, 0 0, 0 0, 0 0))")
    val locationPolygon: String
)
