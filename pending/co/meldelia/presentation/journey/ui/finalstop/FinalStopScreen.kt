package co.meldelia.presentation.journey.ui.finalstop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import co.meldelia.presentation.journey.ui.finalstop.mvi.JourneyFinalStopViewModel
import co.meldelia.presentation.journey.ui.finalstop.mvi.ViewState
import co.meldelia.presentation.journey.ui.nextstop.rememberStopSheetState
import co.meldelia.presentation.map.composables.LocationMapMolecule

@Composable
fun FinalStopScreen(viewModel: JourneyFinalStopViewModel) {
    // Loading is the initial value, so nothing is drawn until the view model first emits.
    val viewState = viewModel.viewStateFlow.collectAsState(initial = ViewState.Loading).value

    when (viewState) {
        is ViewState.AtStop -> {
            // Remembered only inside this branch, so the sheet state is discarded if the state
            // drops back to Loading.
            val scaffoldState = rememberStopSheetState()

            MapBottomSheetMolecule(
                sheetEnabled = false,
                sheetContent = { FinalStopSheetContent(viewState, viewModel::onAction) },
                scaffoldState = scaffoldState,
                mapContent = {
                    LocationMapMolecule(
                        locationViewState = viewState.journeyVehicleStopId,
                    )
                },
            )
        }
        // Loading deliberately renders nothing.
        ViewState.Loading -> {}
    }
}
