/*
 * Contract for a callable that returns a new random identifier string.
 */
package co.meldelia.core.usecase

interface RandomUuidProviderUseCase {
    operator fun invoke(): String
}
