package co.meldelia.core.usecase.passengers

/**
 * Declared with no body or members.
 */
class NotAllSafeGuardingCheckedUseCase
