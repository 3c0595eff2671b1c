package co.meldelia.core.usecase.passengers

import co.meldelia.core.model.Passenger

/**
 * The passengers still to board or get off at the stop; true while a minor among them is not yet
 * checked (selected for boarding, or for getting off once on board).
 */
class NotAllMinorCheckedUseCase {
    operator fun invoke(passengers: List<Passenger>): Boolean = passengers.any { it.isMinor && !it.checked() }
}

internal fun Passenger.checked() = if (boarded) selectedForOffBoarding else selectedForBoarding
