/*
 * Captures a visibility flag and a no-argument callback so that EveryoneOffButton or
 * SpecialAttentionBottomSheet can be called later through a (Composer, Int) -> Unit object.
 * createEveryoneOffSheetLambda yields a holder for the button, and createAlightedSheetLambda
 * yields one for the bottom sheet. Each invoke passes the stored values on, along with the stored
 * change flags with bit 0x1 set.
 */
package co.meldelia.presentation.journey.ui.justboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import co.meldelia.presentation.journey.ui.trippreview.SpecialAttentionBottomSheet

/**
 * Compose lambdas for `EveryoneOffButton` and `SpecialAttentionBottomSheet`.
 */
class SpecialAttentionSheetLambda {

    private class UnalightedSheet(
        private val visible: Boolean,
        private val action: () -> Unit,
        private val changedFlags: Int,
    ) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // The changed argument of invoke is unused, so stored flags 0x2 reach the button as
            // updateChangedFlags(0x3).
            EveryoneOffButton(
                visible = visible,
                action = action,
                composer = composer,
                changedFlags = updateChangedFlags(changedFlags or 0x1),
            )
        }
    }

    private class AlightedSheet(
        private val visible: Boolean,
        private val onAction: () -> Unit,
        private val changedFlags: Int,
    ) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // The callback stored as onAction takes no arguments, unlike the JustBoardAction
            // callbacks elsewhere in this package, and is handed to the sheet as it is.
            SpecialAttentionBottomSheet(
                visible = visible,
                onAction = onAction,
                composer = composer,
                changedFlags = updateChangedFlags(changedFlags or 0x1),
            )
        }
    }

    companion object {
        fun createEveryoneOffSheetLambda(
            visible: Boolean,
            action: () -> Unit,
            changedFlags: Int,
        ): Function2<Composer, Int, Unit> = UnalightedSheet(visible, action, changedFlags)

        fun createAlightedSheetLambda(
            visible: Boolean,
            onAction: () -> Unit,
            changedFlags: Int,
        ): Function2<Composer, Int, Unit> = AlightedSheet(visible, onAction, changedFlags)
    }
}
