package co.meldelia.core.usecase

import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl

class GetPassengerListUseCase(
    jobRepository: JobRepositoryImpl,
) {

    private val jobRepository: JobRepository = jobRepository
}
