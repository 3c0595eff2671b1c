package co.meldelia.core.usecase

/**
 * This class has no state or members, so any instance is interchangeable with another.
 */
class TimeStampProviderUseCase {
}
