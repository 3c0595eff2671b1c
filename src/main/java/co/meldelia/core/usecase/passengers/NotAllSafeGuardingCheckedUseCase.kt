package co.meldelia.core.usecase.passengers

import co.meldelia.core.model.Passenger

/**
 * The passengers still to board or get off at the stop; true while one of them
 * that must be scanned is not yet checked.
 */
class NotAllSafeGuardingCheckedUseCase {
    operator fun invoke(passengers: List<Passenger>): Boolean = passengers.any { it.compulsoryScan && !it.checked() }
}
