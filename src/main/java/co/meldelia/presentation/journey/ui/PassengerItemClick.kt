/*
 * Click handler that calls mark with the passenger's travelPlanId and the opposite of the selected
 * value captured at construction.
 */
package co.meldelia.presentation.journey.ui

import co.meldelia.core.model.Passenger
import kotlinx.coroutines.Job

internal class PassengerItemClick(
    private val mark: (String, Boolean) -> Job,
    private val passenger: Passenger,
    private val selected: Boolean,
) : () -> Unit {
    override fun invoke() {
        mark(passenger.travelPlanId, !selected)
    }
}
