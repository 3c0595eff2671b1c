/*
 * Makes the instructions page a navigation destination by wrapping DriverInstructionsModal in the
 * app theme and a full-size Surface. The origin is always set to DRIVER_MENU_INSTRUCTIONS, so the
 * button shows the start-boarding label. The journey type and text come from `screenUiModel`, and
 * both back controls call `navigateUp`.
 */
package co.meldelia.presentation.driverinstructions.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsFragment.Companion.Origin

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
internal fun DriverInstructionsScreen(
    destinationsNavigator: DestinationsNavigator,
    screenUiModel: DriverInstructionsUi
) {
    applyTheme(false) {
        Surface(modifier = Modifier.fillMaxSize()) {
            DriverInstructionsModal(
                origin = Origin.DRIVER_MENU_INSTRUCTIONS,
                journeyType = screenUiModel.journeyType,
                instructions = screenUiModel.driverInstructions,
                onBackAction = { destinationsNavigator.navigateUp() }
            )
        }
    }
}
