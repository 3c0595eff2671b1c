/*
 * Animates a map coordinate toward each new target and exposes the moving position as Compose
 * state, with latitude and longitude animated separately as floats.
 */
package co.meldelia.presentation.map

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch

@Composable
fun animateLatLngAsState(latLng: LatLng): State<LatLng> {
    val spec = tween<Float>(durationMillis = 1000)
    val latAnimatable = remember { Animatable(latLng.latitude.toFloat()) }
    val lngAnimatable = remember { Animatable(latLng.longitude.toFloat()) }
    // Keyed on latLng, so a new target cancels both running animations and restarts them from
    // their current values.
    LaunchedEffect(latLng) {
        launch { latAnimatable.animateTo(latLng.latitude.toFloat(), spec) }
        launch { lngAnimatable.animateTo(latLng.longitude.toFloat(), spec) }
            .invokeOnCompletion { }
    }
    // Joins the two animated floats back into a LatLng.
    return derivedStateOf { LatLng(latAnimatable.value.toDouble(), lngAnimatable.value.toDouble()) }
}
