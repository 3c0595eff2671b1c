/*
 * Implements Flow<Int> with a no-argument constructor, so it holds no source or state.
 */
package co.meldelia.core.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JourneyVehicleVersionFlow() : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        throw NullPointerException()
    }

}
