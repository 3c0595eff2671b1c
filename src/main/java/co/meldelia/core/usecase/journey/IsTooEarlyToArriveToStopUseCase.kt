package co.meldelia.core.usecase.journey

/**
 * Declares no members or constructor parameters.
 */
class IsTooEarlyToArriveToStopUseCase {
}
