/*
 * Builds the Compose screen shown after a trip is ended early. A Scaffold supplies a top bar and
 * an inner padding value, and its body hands an info icon, a disclaimer text and a done button to
 * EndTripScreen. No state is held. The top bar's back action, EndTripScreen's first argument and
 * the button each call navigateUp on the same DestinationsNavigator, so any of them leaves this
 * screen the same way.
 */
package co.meldelia.presentation.endtrip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.backgroundColor
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.nfc.ui.BlancTopBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import unnamed.PrimaryButton

@Composable
fun EndTripEarlySuccessScreen(destinationsNavigator: DestinationsNavigator) {
    Scaffold(
        topBar = {
            BlancTopBar {
                destinationsNavigator.navigateUp()
            }
        }
    ) {
        // The Scaffold's inner padding `it` is applied here so the content starts below the top
        // bar instead of underneath it.
        Box(
            modifier = Modifier.padding(
                it
            )
        ) {
            ScreenContent(navigator = destinationsNavigator)
        }
    }
}

@Composable
private fun ScreenContent(navigator: DestinationsNavigator) {
    // The first argument navigates up; this screen's body is supplied through the trailing content
    // lambda.
    EndTripScreen({ navigator.navigateUp() }) {
        Column(modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp), verticalArrangement = Arrangement.Top ,horizontalAlignment = Alignment.Start) {
            // Top alignment keeps the icon level with the first line of the disclaimer when the
            // text wraps onto several lines.
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                IconAtom(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = "check_icon",
                    tint = MaterialTheme.colorScheme.backgroundColor
                )

                // The positional padding order is start, top, end, bottom, so the 16dp lands only
                // on the start side, as the gap between icon and text.
                TextAtom(
                    text = stringResource(R.string.end_trip_disclaimer),
                    color = MaterialTheme.colorScheme.errorColor,
                    style = MaterialTheme.typography.bodyRegular,
                    modifier = Modifier.padding(16.dp, 0.dp, 0.dp, 0.dp)
                )
            }

            // This 17dp gap separates the disclaimer row from the done button.
            VerticalSpacer(17.dp)

            PrimaryButton(
                text = stringResource(R.string.done),
                onClick = {
                    navigator.navigateUp()
                },
                testTag = "emptytag"
            )
        }
    }

}
