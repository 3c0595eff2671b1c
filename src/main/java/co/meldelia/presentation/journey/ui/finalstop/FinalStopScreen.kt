/*
 * Draws the final-stop screen from the view model's state flow: nothing while loading, and at a
 * stop a map for that stop beneath a bottom sheet whose content sends actions back to the view
 * model.
 */
package co.meldelia.presentation.journey.ui.finalstop

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import co.meldelia.presentation.journey.ui.finalstop.mvi.JourneyFinalStopViewModel
import co.meldelia.presentation.journey.ui.finalstop.mvi.ViewState
import co.meldelia.presentation.journey.ui.nextstop.rememberSheetScaffoldState
import co.meldelia.presentation.map.composables.LocationMapMolecule

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FinalStopScreen(viewModel: JourneyFinalStopViewModel) {
    // The flow starts as Loading until its first emission, so the first frame draws nothing.
    val viewState = viewModel.viewStateFlow.collectAsState(initial = ViewState.Loading).value

    when (viewState) {
        is ViewState.AtStop -> {
            // The sheet state is remembered inside the AtStop branch, so it is discarded if the
            // state returns to Loading.
            val scaffoldState = rememberSheetScaffoldState()

            MapBottomSheetMolecule(
                sheetEnabled = false,
                sheetContent = { FinalStopSheetContent(viewState, viewModel::onViewAction) },
                scaffoldState = scaffoldState,
                mapContent = {
                    LocationMapMolecule(
                        currentJourneyVehicleStopId = viewState.journeyVehicleStopId,
                    )
                },
            )
        }
        ViewState.Loading -> {}
    }
}
