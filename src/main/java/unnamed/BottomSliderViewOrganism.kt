/*
 * Lays out a bottom panel: a background column with rounded top corners holding optional header
 * content with a sheet-toggle arrow, an optional divider, optional body content, and finally a
 * primary action button. The arrow launches toggleSheet on a coroutine scope remembered here, so
 * the caller's scaffold state is what actually moves the sheet. isVisible governs both the arrow
 * and the divider above the button, while isExpanded only adds the divider between header and
 * body.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.surfaceColor
import co.meldelia.presentation.common.view.withTestTag
import co.meldelia.presentation.journey.ui.finalstop.BottomInsetBox
import co.meldelia.presentation.journey.ui.nextstop.ToggleOverrideVisibilityButton
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSliderViewOrganism(
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState,
    title: String = stringResource(R.string.btn_continue_text),
    sheetContent: @Composable (RowScope.(modifier: Modifier) -> Unit)?,
    content: @Composable (() -> Unit)?,
    isExpanded: Boolean = false,
    isDraggable: Boolean = true,
    isVisible: Boolean,
    mainButtonTestTag: String?,
    onClick: () -> Unit,
) {
    // Needed because toggleSheet suspends; coroutines on this scope are cancelled when the
    // composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .background(
                MaterialTheme.colorScheme.background,
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                ),
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        BottomInsetBox {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // The header row exists only when sheetContent is non-null, so the arrow also
                // needs sheetContent even when isVisible is true.
                sheetContent?.let { composable ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // weight(1f) gives the header all width left after the arrow, which pushes
                        // the arrow to the row's end.
                        composable(Modifier.weight(1f))
                        if (isVisible) {
                            // expanded is true for every sheet value except PartiallyExpanded,
                            // including Hidden, mirroring toggleSheet, which only expands from
                            // PartiallyExpanded.
                            ToggleOverrideVisibilityButton(
                                modifier = Modifier.withTestTag("qa_expandable_button_arrow_up"),
                                expanded = scaffoldState.bottomSheetState.currentValue != SheetValue.PartiallyExpanded,
                                toggle = {
                                    coroutineScope.launch {
                                        scaffoldState.toggleSheet()
                                    }
                                },
                            )
                        }
                    }
                }
                // isExpanded is a caller flag and is not read from the sheet state.
                if (isExpanded) {
                    HorizontalDivider(
                        color = MaterialTheme.colorScheme.surfaceColor,
                    )
                }
                // Body row is skipped entirely when content is null.
                content?.let { composable ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        composable()
                    }
                }
            }
        }

        if (isVisible) {
            HorizontalDivider(
                color = MaterialTheme.colorScheme.surfaceColor,
                modifier = Modifier.padding(bottom = 8.dp),
            )
        }

        // The button is enabled only when isDraggable is true, and a null test tag is passed as an
        // empty string.
        PrimaryButton(
            text = title,
            onClick = onClick,
            enabled = isDraggable,
            modifier = Modifier,
            colors = PrimaryButtonColors(),
            testTag = mainButtonTestTag.orEmpty(),
        )
    }
}
