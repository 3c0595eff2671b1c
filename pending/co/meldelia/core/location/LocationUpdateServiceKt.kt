package co.meldelia.core.location

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * Re-emits the latest value of this flow every [intervalMillis] until a new value arrives.
 */
private fun <T> Flow<T>.repeat(
    intervalMillis: Long
): Flow<T> = channelFlow {
    val scope: ProducerScope<T> = this
    // collectLatest cancels this block's endless loop whenever a new value arrives, so only the
    // newest value keeps being repeated.
    collectLatest { value ->
        scope.send(value)
        while (true) {
            Timber.d("emitting repeat $value")
            delay(intervalMillis)
            scope.send(value)
        }
    }
}
