/*
 * Draws a map with one numbered pin per journey stop and fits the camera so every stop is in view.
 * All gestures and on-map controls are turned off, so the user can't pan or zoom. The map padding
 * is set on the underlying map object, and the camera is moved again each time the stop list
 * changes. Each pin's position follows its stop's coordinates.
 */
package co.meldelia.presentation.journey.ui.trippreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import co.meldelia.core.model.JourneyStop
import co.meldelia.presentation.extension.dimenPx
import co.meldelia.presentation.map.LocationPin
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.ComposeMapColorScheme
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState

@Composable
fun PreviewMap(stops: List<JourneyStop>) {
    val cameraState = rememberCameraPositionState()

    GoogleMap(
        cameraPositionState = cameraState,
        uiSettings = MapUiSettings(
            compassEnabled = false,
            myLocationButtonEnabled = false,
            scrollGesturesEnabled = false,
            tiltGesturesEnabled = false,
            zoomControlsEnabled = false,
            zoomGesturesEnabled = false
        ),
        properties = MapProperties(),
        mapColorScheme = ComposeMapColorScheme.FOLLOW_SYSTEM
    ) {
        // The padding also applies to camera updates, so the bounds fit below keeps stops clear of
        // the edges and the taller top inset. This is why newLatLngBounds is given 0 padding.
        MapEffect { googleMap ->
            googleMap.setPadding(
                dimenPx(40),
                dimenPx(92),
                dimenPx(40),
                dimenPx(16)
            )
        }

        LaunchedEffect(stops) {
            // With no stops the camera is left alone, because LatLngBounds.build throws when no
            // point was included.
            if (stops.isNotEmpty()) {
                // For example, stops at (10, 20) and (12, 25) give a southwest corner of (10, 20)
                // and a northeast corner of (12, 25).
                val bounds = LatLngBounds.builder()
                    .apply { stops.forEach { include(LatLng(it.lat, it.lon)) } }
                    .build()

                cameraState.move(
                    CameraUpdateFactory.newLatLngBounds(bounds, 0)
                )
            }
        }

        stops.forEachIndexed { index, item ->
            val markerState = rememberMarkerState(position = LatLng(item.lat, item.lon))
            LaunchedEffect(item.lat, item.lon) {
                markerState.position = LatLng(item.lat, item.lon)
            }
            MarkerComposable(
                state = markerState,
                onClick = { false }
            ) {
                // Pins are numbered from 1, so the stop at index 0 shows pin 1.
                LocationPin(
                    pinType = index + 1
                )
            }
        }
    }

}
