/*
 * Acts as a flow collector of passenger lists and reads the safeguarding mode from each list.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.Passenger
import co.meldelia.core.model.SafeguardMode
import kotlinx.coroutines.flow.FlowCollector

class SafeguardingModeCollector() : FlowCollector<List<Passenger>> {
    override suspend fun emit(value: List<Passenger>) {
        // Only the first passenger is checked, and an empty list gives SafeguardMode.NONE.
        val safeguardingMode = value.firstOrNull()?.safeguardMode ?: SafeguardMode.NONE
        throw NullPointerException()
    }
}
