/*
 * Supplies composable lambdas with fixed data for the bottom bar of the arrived-at-stop screen,
 * and each getter builds a new lambda on every read. bottomBarDepartNowContent places
 * BottomSliderViewOrganism with two slots filled: the list slot gets the private boarding-counts
 * lambda, and the QR slot gets bottomBarQrScannerContent. The themed variant wraps that in a light
 * theme. Every callback passed here is an empty lambda, so user input changes nothing.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel.ScannerMode
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.UiState
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.ViewState
import co.meldelia.presentation.journey.ui.nextstop.rememberGoingToStopScaffoldState
import unnamed.BottomSliderViewOrganism

/**
 * Builds a UiState from fixed counts, wraps it in ViewState.Default with no view model, and
 * renders BoardingCounts with it.
 */
private val bottomBarScopeContent: @Composable RowScope.(Modifier) -> Unit
    get() = {
        val uiState = UiState(
            isStopServed = true,
            passengerListButton = true,
            remoteScan = false,
            qrButton = false,
            counterString = "0/10",
            totalOnboard = "10",
            totalMissing = "9/10",
            remoteScanCounter = "0/10",
            exitButtonText = R.string.end_trip_button_text
        )

        val viewState = ViewState.Default(
            viewModel = null,
            isSwipeReady = true,
            areButtonsVisible = true,
            uiState = uiState,
            hasPriorityViews = false,
        )

        BoardingCounts(
            counterString = "10/10",
            uiState = viewState,
            passengerListButton = true,
            remoteScan = true,
        )
    }

/**
 * Shows the refresh bar in QR mode with empty callbacks and wasLeftBusLastStop set to false.
 */
internal val bottomBarQrScannerContent: @Composable () -> Unit
    get() = {
        JourneyArrivedRefreshBar(
            mode = ScannerMode.QR,
            isMissingTicketListOpen = {},
            onEvent = {},
            wasLeftBusLastStop = false
        )
    }

/**
 * rememberGoingToStopScaffoldState is called inside the lambda, so it only runs when this content
 * is composed. Departing is always allowed here.
 */
internal val bottomBarDepartNowContent: @Composable () -> Unit
    get() = {
        BottomSliderViewOrganism(
            goingToStopScaffoldState = rememberGoingToStopScaffoldState(),
            listContent = bottomBarScopeContent,
            qrScannerContent = bottomBarQrScannerContent,
            isAllowedToDepart = true,
            tag = "qa_depart_now",
            atTheStop = {},
        )
    }

internal val themedBottomBarDepartNowContent
    get() = @Composable {
        // Passes isDarkMode = false, so the depart-now content always renders in the light theme.
        applyTheme(isDarkMode = false, callback = bottomBarDepartNowContent)
    }

/**
 * Uses the same no-op arguments as the QR bar, but with the full bottom bar in List mode.
 */
internal val bottomBarListContent: @Composable () -> Unit
    get() = {
        JourneyArrivedBottomBar(
            mode = ScannerMode.List,
            isMissingTicketListOpen = {},
            onEvent = {},
            wasLeftBusLastStop = false
        )
    }
