/*
 * Shows the NFC scanning screen, with an illustration, an instruction and a small spinner with a
 * scanning label, and reports scan results as snackbars. The screen gets its view model from Hilt,
 * turns NFC on when it enters composition and stops NFC listening when it leaves. The view model's
 * notifications are collected into state. Each non-null value starts a snackbar, and the snackbar
 * host draws the current notification rather than the snackbar message.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.NFCScanningViewModel
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.qrcode.ui.ScannerNotificationByType

@Composable
fun NFCScanningContent(values: PaddingValues) {
    // The fixed 96dp bottom padding and the Scaffold's inner padding are applied one after the
    // other, so the two insets add up.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 96.dp)
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column all the height left over after the bottom row, so the image
        // and the instruction sit centred in that space.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f)
                .fillMaxHeight(1f)
        ) {
            Image(
                painter = painterResource(id = R.drawable.nfc_scanner_image),
                contentDescription = "",
            )

            VerticalSpacer(16.dp)

            // The text is limited to 70% of the column's width and centred, so long translations
            // wrap into a narrow block.
            Text(
                text = stringResource(R.string.position_the_top_of_your_phone_against_the_card_or_badge),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(0.7f),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyRegular()
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(bottom = 40.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = MaterialTheme.colorScheme.primaryColor,
                strokeWidth = 2.dp
            )
            VerticalSpacer(8.dp)
            TextAtom(
                stringResource(R.string.scanning),
                style = MaterialTheme.typography.bodyRegular()
            )
        }
    }
}

@Composable
fun NFCScanningScreen() {
    val viewModel = hiltViewModel<NFCScanningViewModel>()
    // Starting from null means no snackbar is shown until the flow emits its first notification.
    val scannerNotification by viewModel.notifications.collectAsState(null)
    val snackBarHostState = remember { SnackbarHostState() }

    // Keyed on the view model's hash code, so enableNFC runs once for each view model instance and
    // not on every recomposition.
    LaunchedEffect(viewModel.hashCode(), block = {
        viewModel.enableNFC()
    })

    // The message only triggers the snackbar; its content is the current notification.
    LaunchedEffect(scannerNotification, block = {
        if (scannerNotification != null) {
            // showSnackbar suspends until the snackbar is dismissed. If a new notification
            // arrives, this effect restarts, and the cancelled call removes the old snackbar
            // before the new one is shown.
            snackBarHostState.showSnackbar(
                "custom"
            )
        }
    })

    // This is the counterpart to the enableNFC effect and uses the same key. Listening stops when
    // the screen leaves composition, or when the view model instance changes.
    DisposableEffect(viewModel.hashCode()) {
        onDispose {
            viewModel.nfcService.disableListening()
        }
    }

    Surface {
        Scaffold(
            snackbarHost = {
                SnackbarHost(
                    snackBarHostState,
                    modifier = Modifier
                        .padding(bottom = 116.dp)
                        .padding(horizontal = 16.dp)

                ) {
                    // The snackbar's own data is ignored here. If the notification becomes null
                    // while a snackbar is active, the host draws nothing.
                    scannerNotification?.let {
                        val dismissState = rememberSwipeToDismissBoxState()
                        SwipeToDismissBox(
                            state = dismissState,
                            backgroundContent = {},
                            content = {
                                ScannerNotificationByType(scannerNotification = it)
                            })
                    }
                }
            }) {
            // The Scaffold's inner padding is passed down so the content stays clear of the
            // Scaffold's bars.
            NFCScanningContent(it)
        }
    }
}
