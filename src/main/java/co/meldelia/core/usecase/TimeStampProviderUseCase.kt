package co.meldelia.core.usecase

/**
 * Gives the current time in milliseconds; it has no state, so any instance is interchangeable with
 * another.
 */
class TimeStampProviderUseCase {

    operator fun invoke(): Long = System.currentTimeMillis()
}
