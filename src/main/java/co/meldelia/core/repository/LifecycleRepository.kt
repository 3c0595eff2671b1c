/*
 * Publishes the whole process's foreground and background transitions as a StateFlow. The init
 * block registers an observer on the process lifecycle. Its callbacks write the matching event
 * into a private MutableStateFlow, which is exposed read-only as lifecycleEvent. It starts at
 * ON_STOP, so the app counts as backgrounded until ON_START arrives.
 */
package co.meldelia.core.repository

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

@Singleton
class LifecycleRepository {

    /**
     * Equal values are conflated, so a repeated ON_STOP reaches collectors once.
     */
    private val mutableLifecycleEvent = MutableStateFlow(Lifecycle.Event.ON_STOP)

    val lifecycleEvent: StateFlow<Lifecycle.Event>
        get() = mutableLifecycleEvent

    init {

            ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onMoveToBackground() {
                Timber.i("onMoveToBackground")
                mutableLifecycleEvent.value = Lifecycle.Event.ON_STOP
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onMoveToForeground() {
                Timber.i("onMoveToForeground")
                mutableLifecycleEvent.value = Lifecycle.Event.ON_START
            }
                
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                 fun onDestroy() {
                    Timber.i("onMoveToBackground")
                    mutableLifecycleEvent.value = Lifecycle.Event.ON_DESTROY
                }
        })
    }
}
