/*
 * Android Studio preview of NfcVerificationBaseView in its Scanning state, with a no-op navigator
 * and an action handler that ignores every action.
 */
package co.meldelia.presentation.nfc.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import co.meldelia.presentation.nfc.NFCVerificationViewModel

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

@Preview()
@Composable
fun NfcVerificationScreenPreviewContent() {


    NfcVerificationBaseView(
        destinationsNavigator = EmptyDestinationsNavigator,
        state = NFCVerificationViewModel.State.Scanning,
        onAction = {}
    )

}
