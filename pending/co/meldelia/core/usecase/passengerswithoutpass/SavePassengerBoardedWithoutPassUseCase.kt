package co.meldelia.core.usecase.passengerswithoutpass

import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.usecase.GetDateInMeldeliaFormatUseCaseImpl
import co.meldelia.core.usecase.RandomUuidProviderUseCase
import co.meldelia.core.usecase.RandomUuidProviderUseCaseIml

class SavePassengerBoardedWithoutPassUseCase(
    jobRepository: JobRepositoryImpl,
    randomUuidProvider: RandomUuidProviderUseCaseIml,
    private val dateInMeldeliaFormat: GetDateInMeldeliaFormatUseCaseImpl,
) {
    /**
     * Implementations are injected but held as their interfaces, so only interface members are
     * reachable here.
     */
    private val jobRepository: JobRepository = jobRepository
    private val randomUuidProvider: RandomUuidProviderUseCase = randomUuidProvider
}
