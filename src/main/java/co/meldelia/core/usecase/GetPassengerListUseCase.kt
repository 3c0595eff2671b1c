/*
 * Keeps the JobRepository it is constructed with in a private property.
 */
package co.meldelia.core.usecase

import co.meldelia.core.repository.JobRepository

class GetPassengerListUseCase(
    jobRepository: JobRepository,
) {

    private val jobRepository: JobRepository = jobRepository
}
