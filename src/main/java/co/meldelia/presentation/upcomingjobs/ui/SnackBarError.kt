/*
 * Places an error-styled snackbar at the bottom centre of a full-screen box, driven by the given
 * host state. Callers show messages through that state, and the host draws each one with
 * ErrorSnackBarMolecule.
 */
package co.meldelia.presentation.upcomingjobs.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.designsystem.molecules.snackbar.ErrorSnackBarMolecule

@Composable
fun SnackBarError(snackbarHostState: SnackbarHostState, modifier:Modifier = Modifier) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            snackbar = {
                ErrorSnackBarMolecule(hostState = snackbarHostState)
            }
        )
    }
}
