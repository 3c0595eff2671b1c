/*
 * A click handler that runs showAllStopsClick only when showAllStops is positive, so with zero or
 * negative values the click does nothing.
 */
package co.meldelia.presentation.journey.ui

internal class ShowAllPassengersClick(
    private val showAllStops: Int,
    private val showAllStopsClick: Function0<Unit>
) : Function0<Unit> {

    override fun invoke() {
        if (this.showAllStops > 0) {
            this.showAllStopsClick.invoke()
        }
    }
}
