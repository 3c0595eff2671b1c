/*
 * Draws a map with a pin per stop, an optional geofence polygon per stop, a vehicle marker and a
 * directions button, and moves the camera to fit the vehicle and the active stops.
 * onGloballyPositioned captures the layout size into mapSize. A LaunchedEffect keyed on the
 * vehicle location, the stops and that size recomputes the camera bounds whenever any of them
 * changes. User input leaves only through action, as OnStopClicked or NavigateToNextStop.
 */
package co.meldelia.presentation.journey.ui.nextstop

import android.location.Location
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.map.LocationPin
import co.meldelia.presentation.map.models.MapStop
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.Polygon
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState

/**
 * Map of the way to the next stop: numbered stop pins (the next stop active), the vehicle, and the
 * stops' geofences when asked. Tapping a pin selects that stop while arriving is allowed; the
 * button opens directions to the next stop.
 */
@Composable
fun GoingToStopMap(
    modifier: Modifier,
    vehicleLocation: Location?,
    stops: List<MapStop>,
    arrivalAllowed: Boolean,
    showGeofencePolygons: Boolean,
    action: (GoingToStopViewModel.ViewAction) -> Unit,
) {
    // Zero until the first layout pass; the camera effect waits for a non-zero size.
    var mapSize by remember { mutableStateOf(IntSize.Zero) }
    val cameraPositionState = rememberCameraPositionState()

    // Frames the vehicle and the next stop once the map has a size.
    LaunchedEffect(vehicleLocation, stops, mapSize) {
        // Only active stops count toward the bounds; with none, the camera stays where it is even
        // when the vehicle position is known.
        val activeStops = stops.filter { it.active }
        // Skipping a zero size avoids fitting bounds into a 0×0 viewport. Example: a vehicle at
        // (51.50, -0.12) and one active stop at (51.52, -0.10) give bounds from (51.50, -0.12) to
        // (51.52, -0.10), fitted into the measured width and height with zero padding.
        if (mapSize.width > 0 && mapSize.height > 0 && activeStops.isNotEmpty()) {
            val bounds = LatLngBounds.builder()
            vehicleLocation?.let { bounds.include(LatLng(it.latitude, it.longitude)) }
            activeStops.forEach { bounds.include(LatLng(it.location.latitude, it.location.longitude)) }
            // animate suspends, so a new key value restarts the effect and cancels an animation
            // still in progress.
            cameraPositionState.animate(
                CameraUpdateFactory.newLatLngBounds(bounds.build(), mapSize.width, mapSize.height, 0)
            )
        }
    }

    // Records the measured pixel size, which feeds the effect above.
    Box(modifier = modifier.onGloballyPositioned { mapSize = it.size }) {
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            contentPadding = PaddingValues(top = 24.dp, bottom = 24.dp),
        ) {
            // Pins are numbered index + 1, so they read 1, 2, 3 in list order. Each pin image is
            // redrawn only when its keys change: the stop id and its active flag. onClick returns
            // arrivalAllowed, so the tap is consumed and OnStopClicked sent only when arriving is
            // allowed. Otherwise false lets the map's default marker behaviour run.
            stops.forEachIndexed { index, stop ->
                MarkerComposable(
                    stop.journeyVehicleStopId, stop.active,
                    state = rememberMarkerState(position = LatLng(stop.location.latitude, stop.location.longitude)),
                    onClick = {
                        if (arrivalAllowed) action(GoingToStopViewModel.ViewAction.OnStopClicked(stop))
                        arrivalAllowed
                    },
                    content = { LocationPin(Modifier, index + 1, stop.active) }
                )
                // A polygon is drawn only with the flag on and at least one point; the fill uses
                // the primary colour at 20% alpha.
                if (showGeofencePolygons && stop.geofencingPolygon.isNotEmpty()) {
                    Polygon(
                        points = stop.geofencingPolygon,
                        fillColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
                        strokeColor = MaterialTheme.colorScheme.primary,
                        strokeWidth = 2f,
                    )
                }
            }
            // Drawn only with a known location. rememberMarkerState keeps its first position, so
            // apply writes the current one on every recomposition to make the marker follow. The
            // centre anchor puts the icon's middle on the point, rotation follows the bearing, and
            // zIndex 1 keeps the vehicle above the stop pins at the default zIndex.
            vehicleLocation?.let { location ->
                MarkerComposable(
                    state = rememberMarkerState(position = LatLng(location.latitude, location.longitude))
                        .apply { position = LatLng(location.latitude, location.longitude) },
                    anchor = Offset(0.5f, 0.5f),
                    rotation = location.bearing,
                    zIndex = 1f,
                    content = vehicleIconLambda
                )
            }
        }
        // Overlaid at the top end of the map; its click always sends NavigateToNextStop, whatever
        // arrivalAllowed is.
        OutlinedButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp),
            onClick = { action(GoingToStopViewModel.ViewAction.NavigateToNextStop) },
            content = navigateButtonLambda
        )
    }
}
