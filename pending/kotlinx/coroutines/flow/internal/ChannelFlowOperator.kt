/*
 * Base for flow operators whose subclasses emit through m. When capacity is -3, collect runs m
 * straight in the caller's coroutine if the operator's context adds nothing. If the context does
 * change but the dispatcher stays the same, it runs m through an undispatched context switch.
 * Otherwise, and for every other capacity, it falls back to ChannelFlow's channel-based
 * collection, whose producer calls collectTo.
 */
package kotlinx.coroutines.flow.internal

import co.meldelia.presentation.journey.ui.passengerlist.PassengerListLambda
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.foldCopies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField val flow: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    abstract suspend fun m(collector: FlowCollector<T>)

    final override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == -3) {
            // No explicit capacity: try to collect without a channel
            val originalContext = coroutineContext
            // Folding context with PassengerListLambda(7) decides how the contexts merge: plain
            // addition or foldCopies.
            val newContext = if (!context.fold(false, PassengerListLambda(7))) originalContext + context else foldCopies(originalContext, context, false)
            if (newContext == originalContext) return m(collector)
            if (newContext[ContinuationInterceptor] == originalContext[ContinuationInterceptor]) {
                val collectorContext = coroutineContext
                // Only collectors that are neither SendingCollector nor NopCollector are wrapped
                // with the collector's context for their emissions.
                val newCollector = if (collector !is SendingCollector<*> && collector !is NopCollector) UndispatchedContextCollector(collector, collectorContext) else collector
                return withContextUndispatched(newContext, newCollector, countOrElement = threadContextElements(newContext), block = {
                    m(it)
                })
            }
            // Slow path with complex context-shift
            return super.collect(collector)
        } else { // clean context & use operator with buffer
            return super.collect(collector)
        }
    }

    /**
     * m feeds the producer scope's channel through a SendingCollector.
     */
    public final override suspend fun collectTo(scope: ProducerScope<T>) =
        m(SendingCollector(scope))

    final override fun toString(): String = "$flow -> ${super.toString()}"
}
