/*
 * Stores the arguments of one PinView call and repeats that call with them each time it is invoked
 * with a Composer.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class VerifyPinFieldComposable(
    private val numbers: String,
    private val onCheckChanged: (String) -> Unit,
    private val enabled: Long,
    private val colour: Long,
    private val otpCount: Float,
    private val maxLength: Int,
    private val content: Int,
    private val counter: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the stored counter, with its lowest bit set, goes
        // through updateChangedFlags instead.
        PinView(numbers, onCheckChanged, enabled, colour, otpCount, maxLength, content, composer, updateChangedFlags(counter or 1))
    }
}
