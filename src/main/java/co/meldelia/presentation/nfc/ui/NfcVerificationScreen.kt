/*
 * Shows the NFC verification screen. It gets its view model from Hilt and collects the view
 * model's state, and it sends user actions back through the view model's dispatch.
 * NfcVerificationBaseView wraps the content in a scaffold with a close button. Inside, it
 * crossfades to the view that matches the current state. NotDetectedDialog is composed next to the
 * base view and listens to the view model's retry signals. DualSlotColumn is a layout helper that
 * puts a weighted top slot above a spaced bottom stack.
 */
package co.meldelia.presentation.nfc.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.meldelia.presentation.nfc.NFCVerificationViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Destination<RootGraph>
@Composable
fun NfcVerificationScreen(destinationsNavigator: DestinationsNavigator) {
    val vm: NFCVerificationViewModel = hiltViewModel()
    // Each new state emission triggers recomposition, so the base view and its crossfade always
    // get the latest state.
    val state by vm.state.collectAsState()

    NfcVerificationBaseView(
        destinationsNavigator = destinationsNavigator,
        state = state,
        onAction = vm::dispatch,
    )

    // The two handlers wrap the same view model and differ only in their integer argument.
    NotDetectedDialog(
        alertEvents = vm.retrySignals,
        onRetry = NfcVerificationActionHandler(vm, 1),
        onCancel = NfcVerificationActionHandler(vm, 0)
    )
}

@Composable
fun NfcVerificationBaseView(
    destinationsNavigator: DestinationsNavigator,
    state: NFCVerificationViewModel.State,
    onAction: (NFCVerificationViewModel.Action) -> Unit,
) {
    Surface {
        Scaffold(
            topBar = {
                BlancTopBar(
                    onBackClick = { destinationsNavigator.navigateUp() }
                )
            }
        ) { paddingValues ->
            Box(Modifier.padding(paddingValues)) {
                // Crossfade gives its own currentState to the lambda, so content that is fading
                // out keeps rendering the state it was built with, not the new one.
                Crossfade(targetState = state, label = "Crossfade") { currentState ->
                    StateContent(currentState, onAction)
                }
            }
        }
    }
}

@Composable
fun StateContent(
    state: NFCVerificationViewModel.State,
    onAction: (NFCVerificationViewModel.Action) -> Unit,
) {
    // Each state gets its own view, and every view receives the same onAction callback.
    // NotSupported is shown with NotFoundView.
    when (state) {
        is NFCVerificationViewModel.State.Idle -> {
            IdleView(onAction)
        }
        is NFCVerificationViewModel.State.Scanning -> {
            ScanningView(onAction)
        }
        is NFCVerificationViewModel.State.Success -> {
            SuccessView(onAction)
        }
        is NFCVerificationViewModel.State.NotSupported -> {
            NotFoundView(onAction)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BlancTopBar(onBackClick: () -> Unit) {
    // The close icon sits in the trailing actions slot, and the title is left empty.
    TopAppBar(
        title = {},
        actions = {
            IconButton(onClick = onBackClick) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    )
}

@Composable
fun DualSlotColumn(
    content1: @Composable () -> Unit,
    content2: @Composable () -> Unit
) {
    // Because the top slot has a weight, the column stretches to the full height it is allowed.
    // This pushes the bottom slot down to just above the 16dp bottom padding.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top slot: fills the remaining height
        Box(
            modifier = Modifier.weight(1f)
        ) {
            content1()
        }

        // Bottom slot: stacks its content with 8dp spacing
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content2()
        }
    }
}
