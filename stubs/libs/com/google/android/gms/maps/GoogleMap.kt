// Stand-in for the Maps SDK's GoogleMap and camera updates (play-services-maps needs Play services):
// the map holds its size, padding and camera; a camera update computes the new camera position
// (fitting bounds uses the Web Mercator zoom for the map's size in pixels).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class GoogleMap internal constructor() {
    var cameraPosition: CameraPosition = CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 2f)
        internal set
    internal var width = 0
    internal var height = 0
    internal var padding = IntArray(4)

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding = intArrayOf(left, top, right, bottom)
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.apply(this)
    }

    /**
     * Jumps at once, as moveCamera does, while the real map moves the camera gradually over time.
     */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)
}

class CameraUpdate internal constructor(internal val apply: (GoogleMap) -> CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(position: CameraPosition) = CameraUpdate { position }

    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate { it.cameraPosition.copy(target = latLng) }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { it.cameraPosition.copy(target = latLng, zoom = zoom) }

    @JvmStatic
    fun zoomTo(zoom: Float) = CameraUpdate { it.cameraPosition.copy(zoom = zoom) }

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { map ->
        check(map.width > 0 && map.height > 0) { "Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0." }
        fit(bounds, map.width - map.padding[0] - map.padding[2], map.height - map.padding[1] - map.padding[3], padding)
    }

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int) = CameraUpdate {
        fit(bounds, width, height, padding)
    }

    private fun fit(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraPosition {
        val w = max(1, width - 2 * padding).toDouble()
        val h = max(1, height - 2 * padding).toDouble()
        val lngSpan = ((bounds.northeast.longitude - bounds.southwest.longitude) + 360.0) % 360.0
        val latSpan = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / PI * 180.0
        val zoomX = if (lngSpan > 0) log2(w * 360.0 / (lngSpan * 256.0)) else 21.0
        val zoomY = if (latSpan > 0) log2(h * 360.0 / (latSpan * 256.0)) else 21.0
        return CameraPosition.fromLatLngZoom(bounds.center, min(21.0, min(zoomX, zoomY)).coerceAtLeast(0.0).toFloat())
    }

    private fun mercatorY(latitude: Double): Double {
        val s = sin(latitude.coerceIn(-85.0, 85.0) * PI / 180.0)
        return 0.5 * ln((1 + s) / (1 - s))
    }
}
