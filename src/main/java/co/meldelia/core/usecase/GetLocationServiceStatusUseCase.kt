/*
 * Contract for a use case whose invocation returns a location status string.
 */
package co.meldelia.core.usecase

interface GetLocationServiceStatusUseCase {
    operator fun invoke(): String

}
