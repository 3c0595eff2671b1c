/*
 * Shows a full-screen trip-instructions page with a back arrow, a scrolling list and a button
 * pinned at the bottom. DriverInstructionsModal lays out the page, and the two enum arguments
 * decide what changes in it. `origin` picks the button label. `journeyType` picks which extra
 * counting row, if any, appears above the two fixed rows. The back arrow and the button both call
 * `onBackAction`, so the caller alone decides what leaving the page does. The private helpers
 * below only map a journey type to its row.
 */
package co.meldelia.presentation.driverinstructions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import co.meldelia.driversapp.R
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.designsystem.molecules.contextualmessage.ContextualMessage
import co.meldelia.presentation.designsystem.molecules.rows.RowMoleculeCell
import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsFragment.Companion.JourneyType
import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsFragment.Companion.Origin
import co.meldelia.presentation.titleMedium

import unnamed.PrimaryButton

/**
 * The opt-ins cover the experimental Material3 TopAppBar and the experimental
 * `testTagsAsResourceId` semantics property used on the button.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
internal fun DriverInstructionsModal(
    origin: Origin,
    journeyType: JourneyType,
    instructions: String,
    onBackAction: () -> Unit,
) {

    // The background is painted plain white over the full size, whatever the theme's surface
    // colour is.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White, RectangleShape),
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(
                        onClick = { onBackAction() }
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_previous),
                            contentDescription = null
                        )
                    }
                }
            )
        }
    ) { paddingValues->
        Column(modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()) {
            // `weight(1f)` gives the list only the height left after the 32dp spacer and the
            // button are measured. The button therefore stays at the bottom while the list scrolls
            // above it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                content = {
                    item {
                        // The caller's instruction text goes in as the description under a fixed
                        // title, so this message is the only part of the list that varies by text.
                        ContextualMessage(
                            title = stringResource(id = R.string.trip_instructions_title_notification),
                            description = instructions,
                        )

                        Spacer(modifier = Modifier.height(32.dp))

                        TextAtom(
                            text = stringResource(id = R.string.trip_instructions_subtitle_screen),
                            style = MaterialTheme.typography.titleMedium,
                            textAlign = TextAlign.Center,
                        )

                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    item {
                        // For BOOKED this emits nothing, so the 24dp spacer follows the heading's
                        // spacer directly and the stop-change row moves up.
                        JourneyTypeContent(journeyType = journeyType)

                        Spacer(modifier = Modifier.height(24.dp))

                        RowMoleculeCell(
                            title = stringResource(id = R.string.trip_instructions_just_board_title_change_stops),
                            description = stringResource(id = R.string.trip_instructions_just_board_subtitle_change_stops),
                            imageRes = R.drawable.ic_change_stops,
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        RowMoleculeCell(
                            title = stringResource(id = R.string.trip_instructions_modal_title_driver_break),
                            description = stringResource(id = R.string.trip_instructions_modal_subtitle_driver_break),
                            imageRes = R.drawable.trip_instructions_driver_break_item,
                        )
                    }
                }
            )

            Spacer(modifier = Modifier.height(32.dp))

            // The `when` is used as an expression without an `else`, so every Origin value needs a
            // branch. Adding a new Origin fails to compile until it is given a label here.
            val label = when(origin) {
                Origin.DRIVER_MENU_INSTRUCTIONS -> {
                    stringResource(id = R.string.trip_instructions_primary_button_text_start_boarding)
                }
                Origin.JOURNEY_FRAGMENT -> {
                    stringResource(id = R.string.service_type_info_button_text)

                }
            }

            // The button calls the same `onBackAction` as the top-bar arrow, so either control
            // gives the same result.
            PrimaryButton(
                text = label,
                onClick = onBackAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .height(IntrinsicSize.Min)
                    .semantics {
                        // This exposes the `testTag` below as a resource id, so UI Automator based
                        // tests can find the button by that name.
                        testTagsAsResourceId = true
                    },
                testTag = "qa_trip_instructions_screen_submit_button"
            )
        }
    }
}

@Composable
private fun JourneyTypeContent(journeyType: JourneyType) {
    // Every JourneyType must be matched here too. BOOKED maps to Unit, so booked journeys show
    // only the two fixed rows.
    when (journeyType) {
        JourneyType.BOOKED -> Unit

        JourneyType.JUST_BOARD -> {
            JustBoardRow()
        }

        JourneyType.SCAN_TO_BOARD -> {
            ScanToBoardRow()
        }
    }
}

@Composable
private fun JustBoardRow() {
    // This row is shown for JUST_BOARD journeys and uses the count-riders texts and icon.
    RowMoleculeCell(
        title = stringResource(id = R.string.trip_instructions_just_board_title_count_riders),
        description = stringResource(id = R.string.trip_instructions_just_board_subtitle_count_riders),
        imageRes = R.drawable.ic_count_riders_each_stop,
    )
}

@Composable
private fun ScanToBoardRow() {
    // This row is shown for SCAN_TO_BOARD journeys. It pairs the scan-to-board count texts with
    // the scan icon.
    RowMoleculeCell(
        title = stringResource(id = R.string.trip_instructions_scan_to_board_title_count_riders),
        description = stringResource(id = R.string.trip_instructions_scan_to_board_subtitle_count_riders),
        imageRes = R.drawable.ic_scan_drivers_each_stop,
    )
}
