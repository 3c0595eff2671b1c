/*
 * Shows the end-of-trip confirmation as a full-screen destination. The destination builds a
 * Scaffold whose top bar and body both leave through destinationsNavigator.navigateUp, so the back
 * icon and the close button exit the screen the same way. The body hands off to
 * FullScreenDialogMolecule, which fills EndTripScreen's content slot with a header followed by a
 * fixed message, and its bottom bar with one close button. TripEndedContent is the default header:
 * a check icon above a title, stacked in the molecule's centered column.
 */
package co.meldelia.presentation.journey.ui.finalstop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.outlineColor
import co.meldelia.presentation.common.primaryVariantColor
import co.meldelia.presentation.common.tertiaryColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.designsystem.atoms.iconatom.CircleIcon
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.endtrip.EndTripScreen
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.nfc.ui.BlancTopBar
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import unnamed.PrimaryButton

/**
 * Registered in the root navigation graph with the navigator as its only parameter, so the screen
 * takes no arguments and shows the molecule's default header.
 */
@Destination<RootGraph>
@Composable
fun EndTripFullScreenDialogScreen(destinationsNavigator: DestinationsNavigator) {
    Scaffold(
        topBar = {
            BlancTopBar({ destinationsNavigator.navigateUp() })
        },
        content = { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
                // Logs the top inset each time this box recomposes and has no effect on layout.
                timber.log.Timber.d("padding values" + paddingValues.calculateTopPadding())
                // Closing pops the back stack just as the top bar's back action does, so nothing
                // is handed back to the previous screen.
                FullScreenDialogMolecule(onClose = { destinationsNavigator.navigateUp() })
            }

        }
    )

}

/**
 * The content slot defaults to TripEndedContent, so a caller can swap the header and still keep
 * the message and the close button.
 */
@Composable
fun FullScreenDialogMolecule(
    onClose: () -> Unit,
    content: @Composable () -> Unit = { TripEndedContent() }
) {
    EndTripScreen(
        backAction = onClose,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header comes first and the message follows it, and this column centers both
                // horizontally.
                content()
                TextAtom(
                    modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 24.dp),
                    text = stringResource(id = R.string.final_stop_dialog_message),
                    color = MaterialTheme.colorScheme.errorColor,
                    style = MaterialTheme.typography.bodyRegular,
                    textAlign = TextAlign.Center
                )

            }

        },
        bottomBarContent = {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The test tag is a fixed string that UI tests can use to find this button;
                // onClick forwards to onClose, the same callback EndTripScreen receives as
                // backAction.
                PrimaryButton(
                    text = stringResource(R.string.close),
                    onClick = { onClose() },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.outlineColor,
                        contentColor = MaterialTheme.colorScheme.primaryVariantColor
                    ),
                    testTag = "testtag"
                )
            }
        })

}

/**
 * Emits its children without a container of its own, so they stack in the calling column, which
 * here is the molecule's centered column.
 */
@Composable
fun TripEndedContent() {
    VerticalSpacer(48.dp)
    CircleIcon(
        modifier = Modifier,
        iconId = R.drawable.ic_baseline_check_rounded_24,
        background = MaterialTheme.colorScheme.tertiaryColor,
        tint = MaterialTheme.colorScheme.onPrimary
    )
    VerticalSpacer(16.dp)
    TextAtom(
        text = stringResource(id = R.string.trip_ended),
        style = MaterialTheme.typography.toolbarTitleStyle(),
    )
}
