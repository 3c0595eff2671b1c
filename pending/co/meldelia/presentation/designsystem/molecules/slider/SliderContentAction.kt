/*
 * Stores a receiver, a color and flags, and on invoke draws one of two composables with them,
 * picked by a caseIndex fixed at construction. The receiver must match the case, a Modifier for
 * case 0 and a VerifyPhoneNumberFragment for any other, or the cast throws ClassCastException.
 */
package co.meldelia.presentation.designsystem.molecules.slider

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import co.meldelia.presentation.login.ui.VerifyPhoneNumberFragment

/**
 * Recomposes either the slider arrow button (case 0) or the fragment's content (any other case).
 */
class SliderContentAction(
    private val receiver: Any,
    private val color: Long,
    private val changedFlags: Int,
    private val caseIndex: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, composerInt: Int) {
        when (caseIndex) {
            // Both branches pass changedFlags with its lowest bit set through updateChangedFlags.
            0 -> SliderArrowButton(
                receiver as Modifier,
                color,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            else -> (receiver as VerifyPhoneNumberFragment).showBlockedError(
                color,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
