/*
 * Builds the action and count rows shown along the bottom of the arrived-stop screen.
 * JourneyArrivedBottomBar and JourneyArrivedRefreshBar both pair a scanner-mode button, built from
 * the current mode's icon and a ScannerToggleAction, with a refresh control, while BoardingCounts
 * lays out the boarding, getting-off and on-board figures. None of them holds state: every value
 * comes from the caller, and clicks are only reported back through the supplied callbacks.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.meldelia.driversapp.R
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.molecules.countermolecule.NumberAndText
import co.meldelia.presentation.designsystem.molecules.countermolecule.NumberTextTestTags
import co.meldelia.presentation.designsystem.molecules.regularbuttonmolecule.RegularButtonMolecule
import co.meldelia.presentation.designsystem.molecules.regularbuttonmolecule.RegularLoadingButtonMolecule
import co.meldelia.presentation.designsystem.molecules.regularbuttonmolecule.RegularTextButtonMolecule
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel.ScannerMode
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.ViewState

import unnamed.PrimaryButton
import unnamed.SecondaryButtonColors

@Composable
fun JourneyArrivedBottomBar(
    scannerMode: ScannerMode,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    onToggleScan: (ScannerMode) -> Unit
) {
    Row {
        RegularLoadingButtonMolecule(startAction = { onRefresh() }, loading = isLoading)
        RegularButtonMolecule(
            iconRes = scannerMode.iconRes,
            onClickAction = ScannerToggleAction(onToggleScan, scannerMode, 0),
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )
        // This button always requests ScannerMode.List whatever the current mode is, and its
        // weight with fill set makes it take all the width left after the refresh and toggle
        // buttons are measured.
        RegularTextButtonMolecule(
            iconRes = R.drawable.ic_checklist,
            tag = TestTag("btnScanToggle"),
            text = stringResource(R.string.button_text_list),
            onClickAction = { onToggleScan(ScannerMode.List) },
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minWidth = 56.dp)
                .weight(1f, true)
        )
    }
}

/**
 * It is declared on RowScope, so it can only be called inside a Row, where weight(1f, true) makes
 * it share the parent's leftover width; the boarding figure comes from the view state, while the
 * getting-off figure is supplied by the caller as text.
 */
@Composable
fun RowScope.BoardingCounts(
    modifier: Modifier = Modifier,
    viewState: ViewState.Default,
    gettingOff: String,
    showBoarding: Boolean,
    showGettingOff: Boolean
) {
    val uiState = viewState.uiState
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        modifier = modifier
            .fillMaxWidth()
            .weight(1f, true)
    ) {
        // Boarding and getting-off are optional, but the on-board total is always drawn, so
        // SpaceEvenly spreads one, two or three figures across the row.
        if (showBoarding) NumberAndText(
            uiState.boarding,
            stringResource(R.string.board),
            tags = NumberTextTestTags(TestTag("qa_just_board_screen_boarding_label")),
            maxLines = 1
        )
        if (showGettingOff) NumberAndText(
            gettingOff,
            stringResource(R.string.getting_off),
            tags = NumberTextTestTags(TestTag("qa_just_board_screen_getting_off_label")),
            maxLines = 1
        )

        NumberAndText(
            uiState.onBoard,
            stringResource(id = R.string.on_board_text),
            tags = NumberTextTestTags(TestTag("qa_just_board_screen_total_label")),
            maxLines = 1
        )
    }
}

@Composable
fun JourneyArrivedRefreshBar(
    enabled: Boolean,
    onRefresh: (() -> Unit)?,
    scannerMode: ScannerMode,
    onToggleScan: (ScannerMode) -> Unit
) {
    Row {
        RegularButtonMolecule(
            iconRes = scannerMode.iconRes,
            onClickAction = ScannerToggleAction(onToggleScan, scannerMode, 0),
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )

        // A null onRefresh leaves the click a no-op through the safe call, while enabled is what
        // disables the button itself.
        PrimaryButton(
            text = "Refresh",
            onClick = { onRefresh?.invoke() },
            enabled = enabled,
            colors = SecondaryButtonColors(),
            iconRes = R.drawable.ic_refresh,
            testTag = "testtag",
        )
    }


}
