/*
 * Packs the arguments for JustBoardContent or MapOverlay into objects callable as (Composer, Int)
 * -> Unit, so the composable can be run later with a composer supplied at that time. Each
 * companion factory renames its positional arguments into a private holder. That holder's invoke
 * forwards every captured value, plus the stored change flags with the lowest bit set, to the
 * composable. The changed argument of invoke is never read.
 */
package co.meldelia.presentation.journey.ui.justboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerUiModel
import co.meldelia.presentation.journey.ui.justboard.mvi.ViewState
import co.meldelia.presentation.journey.ui.justboard.uimodels.JustBoardState
import co.meldelia.presentation.journey.ui.nextstop.MapOverlay
import co.meldelia.presentation.journey.ui.nextstop.MapState

/**
 * Compose lambdas for `JustBoardContent` (main) and `MapOverlay`.
 */
class JustBoardStateLambda {

    // Main content lambda
    private class JustBoardContent(
        private val state: JustBoardState,
        private val viewState: ViewState,
        private val timerState: TimerUiModel,
        private val onAction: (JustBoardAction) -> Unit,
        private val flag: Boolean,
        private val changedFlags: Int,
    ) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            JustBoardContent(
                state = state,
                viewState = viewState,
                timerState = timerState,
                onAction = onAction,
                flag = flag,
                composer = composer,
                changedFlags = updateChangedFlags(changedFlags or 0x1),
            )
        }
    }

    // Map overlay lambda
    private class MapOverlayLambda(
        private val state: Modifier,
        private val mapState: MapState,
        private val onMapStateChanged: (MapState) -> Unit,
        private val onAction: (MapAction) -> Unit,
        private val flag: Boolean,
        private val changedFlags: Int,
    ) : Function2<Composer, Int, Unit> {
        /**
         * The Modifier kept in the field named state becomes MapOverlay's modifier, and flag
         * becomes showOrganisationName, so flag = true with changedFlags 0 gives
         * showOrganisationName = true and updateChangedFlags(1).
         */
        override fun invoke(composer: Composer, changed: Int) {
            MapOverlay(
                modifier = state,
                mapState = mapState,
                onMapStateChanged = onMapStateChanged,
                onAction = onAction,
                showOrganisationName = flag,
                composer = composer,
                changedFlags = updateChangedFlags(changedFlags or 0x1),
            )
        }
    }

    companion object {
        /**
         * primaryArg, secondaryArg and tertiaryArg map in that order to state, viewState and
         * timerState. Nothing is checked here; the holder keeps the given objects and reads them
         * only when invoke runs.
         */
        fun createJustBoardContentLambda(
            primaryArg: JustBoardState,
            secondaryArg: ViewState,
            tertiaryArg: TimerUiModel,
            onAction: (JustBoardAction) -> Unit,
            flag: Boolean,
            changedFlags: Int,
        ): Function2<Composer, Int, Unit> =
            JustBoardContent(
                state = primaryArg,
                viewState = secondaryArg,
                timerState = tertiaryArg,
                onAction = onAction,
                flag = flag,
                changedFlags = changedFlags,
            )

        /**
         * primaryArg is the Modifier and primaryArg2 the MapState. Both callbacks are kept as
         * given, so map state changes and map actions from MapOverlay go straight to the caller.
         */
        fun createMapOverlayLambda(
            primaryArg: Modifier,
            primaryArg2: MapState,
            onMapStateChanged: (MapState) -> Unit,
            onAction: (MapAction) -> Unit,
            flag: Boolean,
            changedFlags: Int,
        ): Function2<Composer, Int, Unit> =
            MapOverlayLambda(
                state = primaryArg,
                mapState = primaryArg2,
                onMapStateChanged = onMapStateChanged,
                onAction = onAction,
                flag = flag,
                changedFlags = changedFlags,
            )
    }
}
