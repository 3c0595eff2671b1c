/*
 * Produces a cold flow of per-second countdown readings toward a departure date, run on the
 * injected dispatcher. UTS jobs get one DepartureTime.EMPTY, a null date gives nothing, and
 * otherwise the flow completes once the date passes.
 */
package co.meldelia.core.usecase

import co.meldelia.core.model.Job
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.time.Duration.Companion.milliseconds

class DepartureDateEmitterUseCase(private val dispatcher: CoroutineDispatcher) {

    fun observeDepartureTime(
        job: Job?,
        departureDate: Date?,
    ): Flow<DepartureTime> = flow {
        if (job?.isUts == true) {
            emit(DepartureTime.EMPTY)
            return@flow
        }

        departureDate?.let { date ->
            var differenceInMillis = date.time - Date().time
            // Recomputed from the wall clock after each one-second delay, so drift does not build
            // up; a past date emits nothing.
            while (differenceInMillis > 0L) {
                val duration = differenceInMillis.milliseconds
                // E.g. 3,725,000 ms gives "01:02:05" with inSeconds 3725; 65,000 ms omits hours,
                // giving "01:05".
                val departureTime = DepartureTime(
                    remainingTime = duration
                        .toComponents { hours, minutes, seconds, _ ->
                            if (hours > 0L) {
                                "%02d:%02d:%02d".format(hours, minutes, seconds)
                            } else {
                                "%02d:%02d".format(minutes, seconds)
                            }
                        },
                    inSeconds = duration.inWholeSeconds,
                )

                emit(departureTime)
                kotlinx.coroutines.delay(1000)
                differenceInMillis = date.time - Date().time
            }
        }
    }.flowOn(dispatcher)
}
