/*
 * Lets a caller hold a call to EmbarkCounter or DisembarkCounter as a (Composer, Int) -> Unit
 * object and run it later with a given composer. Each companion factory builds a private holder
 * that keeps the modifier, view state, action callback and change flags. The holder's invoke then
 * passes all of them on to the composable.
 */
package co.meldelia.presentation.journey.ui.justboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import co.meldelia.presentation.journey.ui.justboard.mvi.ViewState

/**
 * Compose lambda for `EmbarkCounter` / `DisembarkCounter`.
 */
class JustBoardScreenLambda {

    private class Counter(
        private val modifier: Modifier,
        private val viewState: ViewState,
        private val onAction: (JustBoardAction) -> Unit,
        private val changedFlags: Int,
    ) : Function2<Composer, Int, Unit> {
        /**
         * The changed argument is unused, and the stored flags get their lowest bit set before
         * updateChangedFlags, so stored 0b0110 is passed as updateChangedFlags(0b0111).
         */
        override fun invoke(composer: Composer, changed: Int) {
            EmbarkCounter(
                modifier = modifier,
                viewState = viewState,
                onAction = onAction,
                composer = composer,
                changedFlags = updateChangedFlags(changedFlags or 0x1),
            )
        }
    }

    private class DisembarkCounterLambda(
        private val viewState: ViewState,
        private val modifier: Modifier,
        private val onAction: (JustBoardAction) -> Unit,
        private val changedFlags: Int,
    ) : Function2<Composer, Int, Unit> {
        /**
         * Works the same way as Counter.invoke, but calls DisembarkCounter.
         */
        override fun invoke(composer: Composer, changed: Int) {
            DisembarkCounter(
                modifier = modifier,
                viewState = viewState,
                onAction = onAction,
                composer = composer,
                changedFlags = updateChangedFlags(changedFlags or 0x1),
            )
        }
    }

    companion object {
        fun createEmbarkLambda(
            modifier: Modifier,
            viewState: ViewState,
            onAction: (JustBoardAction) -> Unit,
            changedFlags: Int,
        ): Function2<Composer, Int, Unit> = Counter(modifier, viewState, onAction, changedFlags)

        /**
         * Unlike createEmbarkLambda, viewState comes before modifier here, so callers passing
         * arguments by position must follow this order.
         */
        fun createDisembarkLambda(
            viewState: ViewState,
            modifier: Modifier,
            onAction: (JustBoardAction) -> Unit,
            changedFlags: Int,
        ): Function2<Composer, Int, Unit> = DisembarkCounterLambda(viewState, modifier, onAction, changedFlags)
    }
}
