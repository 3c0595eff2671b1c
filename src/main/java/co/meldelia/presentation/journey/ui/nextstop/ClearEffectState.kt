package co.meldelia.presentation.journey.ui.nextstop

import androidx.compose.runtime.MutableState

// Every kind clears the current effect the same way.
class ClearEffectState(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    /**
     * Null means no effect is pending; calling this again leaves the state unchanged.
     */
    override fun invoke() {
        state.value = null
    }
}
