package co.meldelia.core.usecase.passengers

import co.meldelia.core.model.Passenger

/**
 * The passengers still to board or get off at the stop; true while one of them must be scanned.
 */
class NotAllSafeGuardingCheckedUseCase {
    operator fun invoke(passengers: List<Passenger>): Boolean = passengers.any { it.compulsoryScan }
}
