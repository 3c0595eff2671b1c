package co.meldelia.presentation.journey.ui.passengerlist

import co.meldelia.core.model.Passenger

import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * Holds checked as it was when built, so an old instance toggles from that old value.
 */
class PassengerCheckAction(
    val onClick: (String, Boolean) -> Unit,
    val passenger: Passenger,
    val checked: Boolean
) : Function0<Unit> {
    override fun invoke() {
        // Reports the toggled state for the passenger's travel plan
        this.onClick(this.passenger.travelPlanId, !this.checked)
    }
}
