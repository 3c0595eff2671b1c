/*
 * Writes to a shared MutableState as a no-argument callback. The case number chooses whether
 * invoke sets false, sets true, inverts a Boolean or clears the text inside a TextFieldState.
 * Because the state is typed Any?, each case relies on the caller having stored the value type it
 * casts to.
 */
package co.meldelia.presentation.account

import androidx.compose.runtime.MutableState
import co.meldelia.presentation.journey.ui.passengerlist.LocalBackgroundColor
import co.meldelia.ui.components.textfield.TextFieldState
import timber.log.Timber

class ToggleStateAction(
    val state: MutableState<Any?>,
    val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> state.value = false
            1 -> state.value = false
            2 -> state.value = false
            // Case 3 leaves state.value itself in place and empties the text held inside the
            // TextFieldState, logging that text before and after.
            3 -> {
                Timber.d("test->before remove")
                Timber.d((state.value as TextFieldState).text.value)
                (state.value as TextFieldState).text.value = ""
                Timber.d("test->after remove")
                Timber.d((state.value as TextFieldState).text.value)
            }
            // The inverting branches cast the current value to Boolean, so a null or non-Boolean
            // value throws instead of toggling; a stored true becomes false, and false becomes
            // true.
            4 -> state.value = !(state.value as Boolean)
            5 -> state.value = !(state.value as Boolean)
            6 -> state.value = !(state.value as Boolean)
            7 -> state.value = false
            8 -> state.value = false
            9 -> state.value = !(state.value as Boolean)
            10 -> state.value = false
            11 -> state.value = !(state.value as Boolean)
            12 -> state.value = false
            13 -> {
                val backgroundColor = LocalBackgroundColor
                state.value = !(state.value as Boolean)
            }
            14 -> state.value = !(state.value as Boolean)
            15 -> state.value = !(state.value as Boolean)
            16 -> state.value = !(state.value as Boolean)
            // Only case 17 sets true. The fixed-false cases are 0 to 2, 7, 8, 10, 12 and 18, and
            // every other index, including negatives, inverts.
            17 -> state.value = true
            18 -> state.value = false
            // Flips the search flag held in state (isSearchActive for 19, isSearchExpanded above).
            19 -> state.value = !(state.value as Boolean)
            else -> state.value = !(state.value as Boolean)
        }
    }
}
