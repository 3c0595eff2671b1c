/*
 * Emits the size of each list it receives to the wrapped downstream collector, so an empty list
 * sends zero.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import kotlinx.coroutines.flow.FlowCollector

class DisembarkingCounterPreviousStopsCollector(private val downstream: FlowCollector<Int>) : FlowCollector<List<@JvmWildcard Any>> {

    override suspend fun emit(value: List<@JvmWildcard Any>) {
        downstream.emit(value.size)
    }
}
