/*
 * Draws a Google Map with a numbered pin for each stop and a vehicle marker that glides to each
 * new location and turns toward its bearing. The view model gets the active stop ID first; after
 * that it supplies the vehicle locations and the stop list as flows. LocationMapUpdate turns the
 * shared bearing animatable along the shortest way. VehicleLocationAnimation fits the camera
 * around the vehicle and the active stops, but only once the Box has been measured.
 */
package co.meldelia.presentation.map.composables

import android.location.Location
import android.text.format.DateUtils

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import co.meldelia.driversapp.R
import co.meldelia.presentation.map.InfoWindow
import co.meldelia.presentation.map.LocationPin
import co.meldelia.presentation.map.animateLatLngAsState
import co.meldelia.presentation.map.mvi.MapViewModel
import co.meldelia.presentation.map.mvi.MapViewModelInterface

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.ComposeMapColorScheme
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerInfoWindowComposable
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState

import co.meldelia.presentation.map.models.MapStop

@Composable
fun LocationMapMolecule(
    modifier: Modifier = Modifier,
    currentJourneyVehicleStopId: String,
    onAction: (ArrivedAtStopAndOperatorNotifiedAction) -> Unit = {},
    properties: MapProperties = MapProperties(mapStyleOptions = MapStyleOptions.loadRawResourceStyle(LocalContext.current, R.raw.map_style)),
    settings: MapUiSettings = MapUiSettings(zoomControlsEnabled = false, mapToolbarEnabled = false),
    viewModel: MapViewModelInterface = hiltViewModel<MapViewModel>()
) {
    // Initializing viewModel with the current stop ID
    viewModel.setActiveStop(currentJourneyVehicleStopId)

    // Starts as null, so until the first location arrives only the stop pins are drawn and the
    // camera is not moved.
    val vehicleLocation by viewModel.observeLocations().collectAsState(initial = null)
    // Stays IntSize.Zero until the first layout pass; the camera fit needs real pixel dimensions,
    // so it waits for this value.
    var mapSize by remember { mutableStateOf(IntSize.Zero) }
    val stops by viewModel.stops.collectAsState()

    Box(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                mapSize = coordinates.size
            }
    ) {
        val mapViewCameraState = rememberCameraPositionState()
        val animatedPosition = vehicleLocation?.let {
            animateLatLngAsState(latLng = LatLng(it.latitude, it.longitude))
        }

        // The initial value is read once; later bearing changes reach this animatable only through
        // LocationMapUpdate.
        val bearingAnimatable = remember { Animatable(initialValue = vehicleLocation?.bearing ?: 0f) }

        vehicleLocation?.let { location ->
            // Animating bearing changes
            LocationMapUpdate(location, bearingAnimatable)

            // Animating map camera to show stops and vehicles
            VehicleLocationAnimation(location, stops, mapViewCameraState, mapSize)
        }

        GoogleMap(
            modifier = Modifier.fillMaxSize().padding(),
            cameraPositionState = mapViewCameraState,
            properties = properties,
            uiSettings = settings,
            contentPadding = PaddingValues(top = 24.dp, bottom = 24.dp),
            mapColorScheme = ComposeMapColorScheme.FOLLOW_SYSTEM
        ) {
            // Pins are numbered from 1 in list order, so the third stop shows 3.
            stops.forEachIndexed { index, item ->
                val context = LocalContext.current
                MarkerInfoWindowComposable(
                    state = rememberMarkerState(position = LatLng(item.location.latitude, item.location.longitude)),
                    infoContent = {
                        InfoWindow(
                            title = item.name,
                            snippet = "Arr. ${DateUtils.formatDateTime(context, item.arrivalTime!!.time, DateUtils.FORMAT_SHOW_TIME)}"
                        )
                    },
                    content = {
                        LocationPin(Modifier, index + 1, item.active)
                    }
                )
            }
            animatedPosition?.let { animatedCoordinate ->
                val vehicleMarkerState = rememberMarkerState(position = animatedCoordinate.value)
                vehicleMarkerState.position = animatedCoordinate.value
                // The centred anchor makes the icon turn about its middle. zIndex 1 draws it above
                // the stop pins, which keep the default of 0.
                MarkerComposable(
                    state = vehicleMarkerState,
                    anchor = Offset(0.5f, 0.5f),
                    rotation = bearingAnimatable.value,
                    zIndex = 1f,
                    content = vehicleIconLambda
                )
            }
        }
    }
}

@Composable
fun LocationMapUpdate(location: Location, animatable: Animatable<Float, AnimationVector1D>) {
    // Keyed only on the bearing, so a position change with the same heading does not restart the
    // rotation.
    LaunchedEffect(location.bearing) {
        val newBearing = location.bearing
        val oldBearing = animatable.value
        // Shortest rotation direction, kept within -180..180 degrees
        val diff = ((newBearing - oldBearing + 540) % 360) - 180
        // The target is not wrapped, so the stored value can go past 360 (here 370). A marker
        // rotation of 370 degrees looks the same as 10.
        animatable.animateTo(targetValue = oldBearing + diff, animationSpec = tween(1000))
    }
}

@Composable
fun VehicleLocationAnimation(location: Location?, stops: List<MapStop>, cameraPositionState: CameraPositionState, mapSize: IntSize) {
    // A change in the location, the stops or the size restarts this effect and cancels any camera
    // animation still running.
    LaunchedEffect(location, stops, mapSize) {
        if (mapSize.width > 0 && mapSize.height > 0) {
            val boundsBuilder = LatLngBounds.builder()
            // Only active stops join the bounds below, so the view frames the vehicle and the stop
            // it is heading to rather than the whole route.
            location?.let {
                boundsBuilder.include(LatLng(it.latitude, it.longitude))
            }
            stops.filter { it.active }.forEach { stop ->
                boundsBuilder.include(LatLng(stop.location.latitude, stop.location.longitude))
            }
            if (mapSize.width > 0 && mapSize.height > 0 && stops.isNotEmpty()) {
                // Zero padding is passed here; the map's own 24 dp top and bottom content padding
                // keeps the edge points clear of the borders.
                cameraPositionState.animate(
                    CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), mapSize.width, mapSize.height, 0)
                )
            }
        }
    }
}
