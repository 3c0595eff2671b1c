package co.meldelia.core.usecase.passengers

import co.meldelia.core.model.Passenger

/**
 * The passengers still to board or get off at the stop; true while a minor is among them.
 */
class NotAllMinorCheckedUseCase {
    operator fun invoke(passengers: List<Passenger>): Boolean = passengers.any { it.isMinor }
}
