/*
 * Builds (Composer, Int) -> Unit objects that each render NoPassengersBoardedDialog with a
 * captured visibility flag and action callback. The two holder classes differ only in name: both
 * forward the same three values and set the lowest change-flag bit. Either factory therefore gives
 * the same call for the same inputs.
 */
package co.meldelia.presentation.journey.ui.justboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Lambdas for the two `NoPassengersBoardedDialog` call sites
 * in `JustBoardScreen`. Each lambda captures:
 * - The visibility flag
 * - The onAction callback
 */
class JustBoardVisibilityLambda {

    private class DisembarkAlert(
        private val visible: Boolean,
        private val onAction: (JustBoardAction) -> Unit,
        private val changedFlags: Int,
    ) : Function2<Composer, Int, Unit> {
        /**
         * invoke ignores its changed argument and sends the stored flags with 0x1 added, so stored
         * 0x4 becomes updateChangedFlags(0x5).
         */
        override fun invoke(composer: Composer, changed: Int) {
            NoPassengersBoardedDialog(
                visible = visible,
                onAction = onAction,
                composer = composer,
                changedFlags = updateChangedFlags(changedFlags or 0x1),
            )
        }
    }

    private class EmbarkShipDialog(
        private val visible: Boolean,
        private val onAction: (JustBoardAction) -> Unit,
        private val changedFlags: Int,
    ) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            NoPassengersBoardedDialog(
                visible = visible,
                onAction = onAction,
                composer = composer,
                changedFlags = updateChangedFlags(changedFlags or 0x1),
            )
        }
    }

    companion object {
        /**
         * visible is not checked here; a lambda made with false still calls the dialog, which then
         * receives visible = false.
         */
        fun createDisembarkAlertLambda(
            visible: Boolean,
            onAction: (JustBoardAction) -> Unit,
            changedFlags: Int,
        ): Function2<Composer, Int, Unit> = DisembarkAlert(visible, onAction, changedFlags)

        fun createEmbarkShipDialogLambda(
            visible: Boolean,
            onAction: (JustBoardAction) -> Unit,
            changedFlags: Int,
        ): Function2<Composer, Int, Unit> = EmbarkShipDialog(visible, onAction, changedFlags)
    }
}
