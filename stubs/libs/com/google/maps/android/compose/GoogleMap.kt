// Stand-in for maps-compose (its map view needs Play services): GoogleMap lays out a plain Box in
// place of the map tiles and keeps the camera and the markers that its content declares; markers
// and info windows (and polygons) are recorded on the map; a composable marker's content is shown on
// the map and hands a tap on to its onClick.
package com.google.maps.android.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import kotlinx.coroutines.CoroutineScope

enum class ComposeMapColorScheme { LIGHT, DARK, FOLLOW_SYSTEM }

enum class MapType { NONE, NORMAL, SATELLITE, TERRAIN, HYBRID }

data class MapProperties(
    val isBuildingEnabled: Boolean = false,
    val isIndoorEnabled: Boolean = false,
    val isMyLocationEnabled: Boolean = false,
    val isTrafficEnabled: Boolean = false,
    val mapStyleOptions: MapStyleOptions? = null,
    val mapType: MapType = MapType.NORMAL,
    val maxZoomPreference: Float = 21f,
    val minZoomPreference: Float = 3f,
)

data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val indoorLevelPickerEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)

class CameraPositionState(position: CameraPosition = CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 0f)) {
    internal var map: com.google.android.gms.maps.GoogleMap? = null
        set(value) {
            field = value
            value?.cameraPosition = position
        }
    private var current by mutableStateOf(position)

    var position: CameraPosition
        get() = current
        set(value) {
            current = value
            map?.cameraPosition = value
        }

    fun move(update: CameraUpdate) {
        val map = checkNotNull(map) { "CameraPositionState is not attached to a GoogleMap" }
        map.moveCamera(update)
        current = map.cameraPosition
    }

    /**
     * Jumps at once; the library's animate suspends while the camera animates over durationMs,
     * which is ignored here.
     */
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) = move(update)
}

/**
 * Uses remember, so the position is lost when the activity is recreated; the library uses
 * rememberSaveable.
 */
@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

/**
 * Also remember, not the library's rememberSaveable.
 */
@Composable
fun rememberMarkerState(key: String? = null, position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    remember(key) { MarkerState(position) }

/** A marker that a map's content declared. */
class MapMarker internal constructor(val state: MarkerState, val anchor: Offset, val rotation: Float, val zIndex: Float, val hasInfoWindow: Boolean)

/** A polygon that a map's content declared. */
class MapPolygon internal constructor(val points: List<LatLng>, val fillColor: Color, val strokeColor: Color, val strokeWidth: Float)

internal class MapHolder(val map: com.google.android.gms.maps.GoogleMap) {
    val markers = mutableStateListOf<MapMarker>()
    val polygons = mutableStateListOf<MapPolygon>()
}

internal val LocalMap = staticCompositionLocalOf<MapHolder?> { null }

/**
 * contentDescription, properties, uiSettings, contentPadding and mapColorScheme have no effect
 * here; the library applies them to the map.
 */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    contentDescription: String? = null,
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    contentPadding: PaddingValues = PaddingValues(),
    mapColorScheme: ComposeMapColorScheme = ComposeMapColorScheme.FOLLOW_SYSTEM,
    onMapLoaded: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    val holder = remember { MapHolder(com.google.android.gms.maps.GoogleMap()) }
    DisposableEffect(cameraPositionState) {
        cameraPositionState.map = holder.map
        onDispose { if (cameraPositionState.map === holder.map) cameraPositionState.map = null }
    }
    // As on a device, the map loads (and its content composes) once it has been laid out with a size.
    var laidOut by remember { mutableStateOf(false) }
    LaunchedEffect(laidOut) { if (laidOut) onMapLoaded() }
    Box(modifier.onSizeChanged { holder.map.width = it.width; holder.map.height = it.height; laidOut = it.width > 0 && it.height > 0 }) {
        if (laidOut) CompositionLocalProvider(LocalMap provides holder) {
            content()
        }
    }
}

@Composable
fun MapEffect(key1: Any? = null, block: suspend CoroutineScope.(com.google.android.gms.maps.GoogleMap) -> Unit) {
    val holder = LocalMap.current ?: return
    LaunchedEffect(key1) { block(holder.map) }
}

@Composable
private fun RecordMarker(state: MarkerState, anchor: Offset, rotation: Float, zIndex: Float, infoWindow: Boolean): MapMarker? {
    val holder = LocalMap.current ?: return null
    val marker = MapMarker(state, anchor, rotation, zIndex, infoWindow)
    DisposableEffect(holder, state, anchor, rotation, zIndex) {
        holder.markers.add(marker)
        onDispose { holder.markers.remove(marker) }
    }
    return marker
}

/**
 * keys is unused, and onClick gets the recorded MapMarker and its result is ignored; the library
 * passes the tapped Marker and draws content as the marker's icon.
 */
@Composable
fun MarkerComposable(
    vararg keys: Any,
    state: MarkerState = rememberMarkerState(),
    anchor: Offset = Offset(0.5f, 1.0f),
    rotation: Float = 0.0f,
    zIndex: Float = 0.0f,
    onClick: (Any) -> Boolean = { false },
    content: @Composable () -> Unit,
) {
    val marker = RecordMarker(state, anchor, rotation, zIndex, false) ?: return
    // The marker shows its content on the map, and a tap on it goes to onClick.
    Box(Modifier.clickable { onClick(marker) }) { content() }
}

/**
 * Only records the marker: content, infoContent and onClick are never used, while the library
 * draws content as the icon and infoContent in the info window.
 */
@Composable
fun MarkerInfoWindowComposable(
    vararg keys: Any,
    state: MarkerState = rememberMarkerState(),
    anchor: Offset = Offset(0.5f, 1.0f),
    rotation: Float = 0.0f,
    zIndex: Float = 0.0f,
    onClick: (Any) -> Boolean = { false },
    infoContent: @Composable (Any) -> Unit = {},
    content: @Composable () -> Unit,
) { RecordMarker(state, anchor, rotation, zIndex, true) }

@Composable
fun Polygon(
    points: List<LatLng>,
    fillColor: Color = Color.Black,
    strokeColor: Color = Color.Black,
    strokeWidth: Float = 10f,
) {
    val holder = LocalMap.current ?: return
    val polygon = MapPolygon(points, fillColor, strokeColor, strokeWidth)
    DisposableEffect(holder, points, fillColor, strokeColor, strokeWidth) {
        holder.polygons.add(polygon)
        onDispose { holder.polygons.remove(polygon) }
    }
}

/** The map that a composition's nodes are applied to. */
class MapApplier(val map: com.google.android.gms.maps.GoogleMap)

/** A map click listener that a composition registers on its map. */
class MapClickListenerNode<L : Any>(
    val map: com.google.android.gms.maps.GoogleMap,
    val setter: com.google.android.gms.maps.GoogleMap.(L?) -> Unit,
    var listener: L,
)
