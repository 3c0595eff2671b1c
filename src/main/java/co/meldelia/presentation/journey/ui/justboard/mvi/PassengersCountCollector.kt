/*
 * Emits the size of each received list downstream, so an empty list gives 0.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import kotlinx.coroutines.flow.FlowCollector

internal class PassengersCountCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        value.size.apply {
            downstream.emit(this)
        }
    }
}
