/*
 * Converts a WKT polygon string into LatLng points, keeping the input order.
 */
package co.meldelia.core.geofencing

import com.google.type.LatLng
import com.google.type.latLng

// Parses a WKT polygon; each point is written as "longitude latitude".
fun String.parsePolygon(): List<LatLng> {
    //"POLYGON((32.93215187534714 -26.46901583667374,32.85362160260245 -25.412710025905168))"
    val prefix = "POLYGON(("
    val suffix = "))"
    if (!this.startsWith(prefix) || !this.endsWith(suffix)) {
        throw IllegalArgumentException("Invalid polygon string")
    }
    // For "POLYGON((1 2,3 4))" this leaves "1 2,3 4", which yields the points latitude 2,
    // longitude 1 and latitude 4, longitude 3.
    val uncappedPointsString = this.substring(prefix.length, this.length - suffix.length)

    val coordPairs = uncappedPointsString.split(",")

    return coordPairs.map {
        // A double space yields an empty part that fails parsing, and a lone number makes parts[1]
        // throw IndexOutOfBoundsException.
        val parts = it.trim().split(" ")

        val longitude = parts[0].toDoubleOrNull()
        val latitude = parts[1].toDoubleOrNull()
        if (latitude == null || longitude == null) {
            throw IllegalArgumentException("Invalid polygon string")
        }

        latLng {
            this.latitude = latitude
            this.longitude = longitude
        }
    }
}
