/*
 * Private Int flow whose collect throws NullPointerException at once, so collectors never receive
 * a value.
 */
package co.meldelia.data.datasource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class PassengerCountFlow : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        throw NullPointerException()
    }
}
