package co.meldelia.core.usecase

interface GetLocationServiceStatusUseCase {
    fun invoke(): String

}
