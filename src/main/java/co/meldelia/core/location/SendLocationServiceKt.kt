package co.meldelia.core.location

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

// Re-emits the latest value every [period] ms until a newer value arrives
internal fun <T> Flow<T>.repeat(period: Long) = channelFlow<T> {
    // A new upstream value cancels the loop and restarts the period. Example: value at 0s repeats
    // at 60s and 120s; a new value at 90s is sent at once, then at 150s.
    collectLatest { value ->
        send(value)

        // This loop never ends by itself, so the flow never completes once a value has arrived;
        // only cancellation stops it.
        while (true) {
            Timber.d("emitting repeat $value")
            delay(period)
            send(value)
        }
    }
}
