/*
 * Stores the arguments of one PinDigit call and repeats that call with them whenever it is invoked
 * with a Composer.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class VerifyPinTextComposable(
    private val pinLength: Int,
    private val pinText: String,
    private val textColor: Long,
    private val backgroundColor: Long,
    private val borderWidth: Float,
    private val maxLength: Int,
    private val enabled: Boolean,
    private val counter: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed parameter is not used; counter with bit 1 set is passed through
        // updateChangedFlags and handed to PinDigit.
        PinDigit(pinLength, pinText, textColor, backgroundColor, borderWidth, maxLength, enabled, composer, updateChangedFlags(counter or 1))
    }
}
