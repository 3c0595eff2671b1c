/*
 * Event bus for navigation: callers post through navigate, popBackStack or sendEvent, and a
 * collector of events acts on them. Every post uses tryEmit, so no call suspends, and each logs
 * whether the flow accepted the event.
 */
package co.meldelia.presentation.common.navigation

import androidx.navigation.NavOptions
import com.ramcosta.composedestinations.spec.Direction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

class NavigationStream {
    
    /**
     * There is no replay and one extra buffer slot. With no collector, an event is dropped. While
     * a slow collector leaves the slot full, tryEmit returns false and the event is lost.
     */
    private val eventFlow = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val events: Flow<Event> = eventFlow
    
    fun navigate(navDirections: Direction, navOptions: NavOptions? = null) {
        val result = eventFlow.tryEmit(Event.NavigateTo(navDirections, navOptions))
        Timber.d("Navigating to $navDirections with options $navOptions success: $result")
    }
    
    fun popBackStack() {
        val result = eventFlow.tryEmit(Event.PopBackStack)
        Timber.d("Navigating back success: $result")
    }
    
    fun sendEvent(event: Event) {
        val result = eventFlow.tryEmit(event)
        Timber.d("Sending navigation event $event success: $result")
    }
    
    sealed class Event {
        data class NavigateTo(val destination: Direction, val navOptions: NavOptions?) : Event()
        data object PopBackStack : Event()
        data object GoToSettings : Event()
        data class LaunchNavigation(val latitude: String, val longitude: String) : Event()
        data class LaunchDialog(val popup: Any) : Event()
    }
}
