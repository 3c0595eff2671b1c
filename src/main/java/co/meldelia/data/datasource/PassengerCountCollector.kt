/*
 * Private list collector whose emit reads the size, then throws NullPointerException for every
 * value.
 */
package co.meldelia.data.datasource

import kotlinx.coroutines.flow.FlowCollector

private class PassengerCountCollector : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        value.size
        throw NullPointerException()
    }
}
