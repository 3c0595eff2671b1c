/*
 * Contract for a use case that streams tracking resolution values as floats.
 */
package co.meldelia.core.usecase

import kotlinx.coroutines.flow.Flow

interface GetTrackingResolutionUseCase {
    operator fun invoke(): Flow<Float>
}
