/*
 * Replays one of two composable functions of VerifyPhoneNumberFragment when called with a
 * Composer, passing the stored flags on each call.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposition callback; mode selects which composable of the fragment is restarted
internal class VerifyPhoneNumberContentUpdater(
    private val contentUtils: VerifyPhoneNumberFragment,
    private val changedFlags: Int,
    private val mode: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            // Mode 0 restarts showVerifyPhoneNumberScreen, and any other mode value restarts
            // showVerifyPhoneNumberContent.
            0 -> contentUtils.showVerifyPhoneNumberScreen(updateChangedFlags(changedFlags or 0x1), composer)
            else -> contentUtils.showVerifyPhoneNumberContent(updateChangedFlags(changedFlags or 0x1), composer)
        }
    }
}
