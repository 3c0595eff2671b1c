/*
 * Emits the driver break, if any, that belongs to one of the current user's jobs. The result is
 * re-evaluated whenever the user's jobs or the stored breaks change.
 */
package co.meldelia.core.usecase.driverbreaks

import co.meldelia.core.model.driverBreaks.DriverBreak
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.UserRepository
import co.meldelia.core.repository.driverbreaks.DriverBreakDataRepository
import co.meldelia.core.repository.driverbreaks.DriverBreakRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class AnyOnGoingBreakUseCase @Inject constructor(
    val userRepository: UserRepository,
    jobRepositoryImpl: JobRepositoryImpl,
    driverBreakDatasource: DriverBreakDataRepository,
) {
    val jobRepository: JobRepository = jobRepositoryImpl
    val driverBreakRepository: DriverBreakRepository = driverBreakDatasource

    suspend operator fun invoke(): Flow<DriverBreak?> {
        // Only the first emitted user is read, so a later user change does not re-target the
        // returned flow.
        val currentUser = userRepository.userFlow.first()
        return combine(
            jobRepository.observeUserJobs(currentUser),
            driverBreakRepository.observeBreaks(),
        ) { jobs, breaks ->
            return@combine jobs.firstNotNullOfOrNull { item ->
                breaks.firstOrNull { it.journeyVehicleId == item.journeyVehicleId }
            }
        }.distinctUntilChanged()
    }
}
