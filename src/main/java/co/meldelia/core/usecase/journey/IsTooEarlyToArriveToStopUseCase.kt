package co.meldelia.core.usecase.journey

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Arriving at the first stop is refused more than 30 minutes before its arrival time; later stops
 * and stops without an arrival time are never too early.
 */
class IsTooEarlyToArriveToStopUseCase {

    operator fun invoke(isFirstStop: Boolean, arrivalTime: Date?): Boolean {
        if (!isFirstStop || arrivalTime == null) return false
        return arrivalTime.time - TimeUnit.MINUTES.toMillis(30) > System.currentTimeMillis()
    }
}
