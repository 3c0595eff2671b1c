/*
 * Captures the arguments of a RowScope.BookedTopView call so that Compose can run that call again
 * with a new Composer.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.ViewState

internal class BookedTopViewLambda(
    private val rowScope: androidx.compose.foundation.layout.RowScope,
    private val modifier: Modifier,
    private val viewState: ViewState.Default,
    private val gettingOff: String,
    private val isEnabled: Boolean,
    private val isSelected: Boolean,
    private val changedFlags: Int,
    private val changedFlags2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed value Compose passes in is not used. The stored first flags get their lowest
        // bit set and go through updateChangedFlags, while the second flags pass through
        // unchanged.
        rowScope.BookedTopView(
            modifier = modifier,
            viewState = viewState,
            gettingOff = gettingOff,
            isEnabled = isEnabled,
            isSelected = isSelected,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1),
            changed2 = changedFlags2
        )
    }
}
