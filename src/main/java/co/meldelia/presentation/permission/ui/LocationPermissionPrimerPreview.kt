/*
 * Previews the location permission primer screen with a no-op navigator, so any navigation calls
 * do nothing.
 */
package co.meldelia.presentation.permission.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

@Preview
@Composable
internal fun LocationPermissionPrimerPreview() {
    LocationPermissionPrimerScreen(destinationsNavigator = EmptyDestinationsNavigator)
}
