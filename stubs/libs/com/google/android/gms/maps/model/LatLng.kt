// Stand-in for the Maps SDK's model types (play-services-maps needs Play services to draw or to
// make camera updates): coordinates, bounds, camera position and map style.
package com.google.android.gms.maps.model

import android.content.Context

class LatLng(latitude: Double, longitude: Double) {
    val latitude: Double = latitude.coerceIn(-90.0, 90.0)
    val longitude: Double = if (longitude >= -180.0 && longitude < 180.0) longitude else ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0

    override fun equals(other: Any?) = other is LatLng && other.latitude == latitude && other.longitude == longitude
    override fun hashCode() = latitude.hashCode() * 31 + longitude.hashCode()
    override fun toString() = "lat/lng: ($latitude,$longitude)"
}

class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    init {
        require(northeast.latitude >= southwest.latitude) {
            "southern latitude exceeds northern latitude (${southwest.latitude} > ${northeast.latitude})"
        }
    }

    val center: LatLng
        get() {
            val east = if (southwest.longitude <= northeast.longitude) northeast.longitude else northeast.longitude + 360.0
            return LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + east) / 2)
        }

    fun contains(point: LatLng): Boolean {
        if (point.latitude < southwest.latitude || point.latitude > northeast.latitude) return false
        return if (southwest.longitude <= northeast.longitude) point.longitude in southwest.longitude..northeast.longitude
        else point.longitude >= southwest.longitude || point.longitude <= northeast.longitude
    }

    class Builder {
        private var south = Double.POSITIVE_INFINITY
        private var north = Double.NEGATIVE_INFINITY
        private var west = Double.NaN
        private var east = Double.NaN

        fun include(point: LatLng): Builder = apply {
            south = minOf(south, point.latitude)
            north = maxOf(north, point.latitude)
            val lng = point.longitude
            if (west.isNaN()) {
                west = lng
                east = lng
            } else if (!contains(lng)) {
                // Widen on the side that adds the smaller span.
                if ((west - lng + 360.0) % 360.0 < (lng - east + 360.0) % 360.0) west = lng else east = lng
            }
        }

        private fun contains(lng: Double) = if (west <= east) lng in west..east else lng >= west || lng <= east

        fun build(): LatLngBounds {
            check(!west.isNaN()) { "no included points" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/**
 * Being a data class here, it has copy() and keeps any tilt or bearing as given, while the real
 * CameraPosition has no copy(), rejects a tilt outside 0 to 90 and wraps the bearing into 0 to
 * 360.
 */
data class CameraPosition(val target: LatLng, val zoom: Float, val tilt: Float, val bearing: Float) {
    companion object {
        @JvmStatic
        fun fromLatLngZoom(target: LatLng, zoom: Float) = CameraPosition(target, zoom, 0f, 0f)
    }
}

class MapStyleOptions(val json: String) {
    companion object {
        @JvmStatic
        fun loadRawResourceStyle(context: Context, resourceId: Int): MapStyleOptions =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}
