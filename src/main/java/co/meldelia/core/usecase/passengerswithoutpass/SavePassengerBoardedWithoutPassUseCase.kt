package co.meldelia.core.usecase.passengerswithoutpass

import co.meldelia.core.repository.JobRepository
import co.meldelia.core.usecase.GetDateInMeldeliaFormatUseCaseImpl
import co.meldelia.core.usecase.RandomUuidProviderUseCase
import co.meldelia.core.usecase.RandomUuidProviderUseCaseIml

class SavePassengerBoardedWithoutPassUseCase(
    jobRepository: JobRepository,
    randomUuidProvider: RandomUuidProviderUseCaseIml,
    val dateInMeldeliaFormat: GetDateInMeldeliaFormatUseCaseImpl,
) {
    /**
     * Implementations are injected but held as their interfaces; the rider-without-pass screen
     * boards through them.
     */
    val jobRepository: JobRepository = jobRepository
    val randomUuidProvider: RandomUuidProviderUseCase = randomUuidProvider
}
