/*
 * Handles a click on a passenger row. When enableCheckbox is set, it plays long-press haptic
 * feedback and then calls onClick. Otherwise it does nothing.
 */
package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import kotlin.Unit
import kotlin.jvm.functions.Function0

@Suppress("ktlint:standard:class-naming")
class PassengerClickAction(
    val enableCheckbox: Boolean,
    val haptic: HapticFeedback,
    val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (this.enableCheckbox) {
            this.haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            this.onClick()
        }
    }
}
