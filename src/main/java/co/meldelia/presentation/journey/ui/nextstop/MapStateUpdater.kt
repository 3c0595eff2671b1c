/*
 * Writes whichever MapState it receives into the shared MutableState, so composables reading that
 * state see the new mode.
 */
package co.meldelia.presentation.journey.ui.nextstop

import androidx.compose.runtime.MutableState

class MapStateUpdater(private val state: MutableState<MapState>) : (MapState) -> Unit {
        override fun invoke(mapState: MapState) {
            state.value = mapState
        }
    }
