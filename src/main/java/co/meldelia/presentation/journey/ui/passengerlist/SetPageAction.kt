/*
 * Marks the page as chosen by the user, then switches the shared page state to the stored index.
 */
package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.runtime.MutableState

class SetPageAction(
    val `$index`: Int,
    val `$pageManuallySet`: MutableState<Boolean>,
    val `$page`: MutableState<Int>
) : Function0<Unit> {
    override operator fun invoke() {
        `$pageManuallySet`.value = true
        `$page`.value = `$index`
    }
}
