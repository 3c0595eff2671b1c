package co.meldelia.presentation.journey.ui.passengerlist

/**
 * Toggles the list only when the count is positive.
 */
class ToggleListAction(val count: Int, val `$toggleList`: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        // A count of zero or less leaves the list untouched.
        if (count > 0) {
            `$toggleList`()
        }
    }
}
