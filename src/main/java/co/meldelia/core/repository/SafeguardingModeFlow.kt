/*
 * Implements Flow<SafeguardMode> with no constructor parameters, so it has no source flow or state
 * of its own.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.SafeguardMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SafeguardingModeFlow() : Flow<SafeguardMode> {
    override suspend fun collect(collector: FlowCollector<SafeguardMode>) {

        throw NullPointerException()
    }

}
