/*
 * Builds the just-board bottom sheet on the shared slider organism: the sheet holds an optional
 * spacer and an optional on-board count, and the main button forwards its clicks to
 * onContinueClicked. The caller owns the scaffold state, so sheet expansion is driven from outside
 * this function. showTotalLabel sets both the sheet's visibility and the spacer, while
 * showMaintenance alone decides whether the count appears.
 */
package co.meldelia.presentation.journey.ui.justboard.views

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import co.meldelia.driversapp.R
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.molecules.countermolecule.NumberAndText
import co.meldelia.presentation.designsystem.molecules.countermolecule.NumberTextTestTags
import co.meldelia.presentation.maintenance.VerticalSpacer
import unnamed.BottomSliderViewOrganism

/**
 * The opt-in is required because BottomSheetScaffoldState is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JustBoardBottomBarView(
    modifier: Modifier,
    showMaintenance: Boolean,
    totalPassengersOnBoard: String,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    showTotalLabel: Boolean,
    onContinueClicked: () -> Unit,
) {
    BottomSliderViewOrganism(
        modifier = modifier,
        scaffoldState = bottomSheetScaffoldState,
        content = null,
        sheetContent = {

            Row(modifier = it) {

                if(showTotalLabel) {
                    VerticalSpacer(56.dp)
                }

                if(showMaintenance) {
                    // The count carries a fixed test tag so UI tests can find it.
                    NumberAndText(
                        number = totalPassengersOnBoard,
                        text = stringResource(id = R.string.on_board_text),
                        tags = NumberTextTestTags(
                            numberTag = TestTag("qa_just_board_screen_total_label")
                        )
                    )
                }
            }

        },
        isVisible = showTotalLabel,
        mainButtonTestTag = "qa_depart_now",
        onClick = { onContinueClicked() }
    )
}
