/*
 * Builds the arrived-at-stop screen's view state by combining six input flows into one ViewState
 * stream. Once every input has emitted, each new emission takes the latest values, casts them by
 * position, turns them into display strings and flags, and wraps them in a UiState inside
 * ViewState.Default. The view model is used only to ask whether AAD is enabled for the journey's
 * vehicle.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import co.meldelia.core.model.JourneyState
import co.meldelia.driversapp.R
import co.meldelia.presentation.journey.ui.journeyarrived.legacystate.State
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.GettingOffPassengersUiState
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.UiState
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The flows array needs at least six entries in the order listed below; a wrong type at a position
 * throws ClassCastException, and a shorter array fails on indexing.
 */
internal class CombinedViewStateFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: JourneyArrivedStopViewModel
) : Flow<ViewState> {

    override suspend fun collect(collector: FlowCollector<ViewState>) {
        // combine emits only once every flow has emitted at least once. The array order is fixed:
        // legacy state, journey state, confirmed count, getting-off state, boarding count, continue
        // enabled flag.
        combine(*flows) {
            val legacyState = it[0] as State
            val journeyState = it[1] as JourneyState.AtStop
            val confirmedPassengers = it[2] as Int
            val gettingOffPassengersUiState = it[3] as GettingOffPassengersUiState
            val boardingPassengersCount = it[4] as Int
            val continueEnabled = it[5] as Boolean
            // This check runs on every combined emission, so it is repeated for each update.
            val isAADEnabled = viewModel.isAADEnabledUseCase(journeyState.journeyVehicleId)

            val boardingPassengersSize: String = legacyState.boardingCountState.count.toString()
            val passengerSize: String = legacyState.passengers.size.toString()
            val totalPassengersOnBoard: Int =
                if (journeyState.isScanToBoard) boardingPassengersCount else confirmedPassengers
            val showScanToBoardButton = !journeyState.isScanToBoard
            val scanToBoard = journeyState.isScanToBoard
            val forceDisembark = journeyState.forceDisembark
            val totalPassengers = totalPassengersOnBoard.toString()
            // On board over capacity, for example 3 on board and 12 seats gives "3/12".
            val seats = "${totalPassengersOnBoard}/${journeyState.seats}"
            // The legacy boarding count over the total passenger list, for example "2/7".
            val boardingPassenger = "$boardingPassengersSize/$passengerSize"
            val gettingOffPassenger = gettingOffPassengersUiState.toString()
            val buttonText =
                if (journeyState.nextStop == null) R.string.end_trip_button_text else R.string.btn_continue_text

            val uiState = UiState(
                showRefreshButton = legacyState.showRefreshButton,
                showScanButton = showScanToBoardButton,
                isScanToBoard = scanToBoard,
                forceDisembark = forceDisembark,
                totalPassengersOnBoard = totalPassengers,
                onBoard = seats,
                boarding = boardingPassenger,
                gettingOff = gettingOffPassenger,
                departureButtonEnabled = continueEnabled,
                buttonText = buttonText,
            )

            val showBoarding = !journeyState.isScanToBoard
            // Under scan-to-board, getting-off stays visible only when disembarking is forced.
            val showGettingOff = !journeyState.isScanToBoard || journeyState.forceDisembark
            ViewState.Default(
                nextStop = journeyState.nextStop,
                showBoarding = showBoarding,
                showGettingOff = showGettingOff,
                uiState = uiState,
                _isAADEnabled = isAADEnabled
            )

        }.collect(collector)
    }
}
