/*
 * Shows a bottom sheet for a driver on break, with a running mm:ss timer counted from the break's
 * start string. On first composition the start string and an end date are both parsed with a
 * yyyyMMddHHmmss pattern to get the elapsed seconds. A launched effect then adds one to that state
 * each second, and each change recomputes the displayed text. Back press does not dismiss the
 * sheet, and the end button only forwards its click to the caller.
 */
package co.meldelia.presentation.driverbreaks

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.meldelia.core.usecase.GetDateInMeldeliaFormatUseCaseImpl
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.view.verticalScrollDisabled
import co.meldelia.presentation.designsystem.molecules.informativeheader.InformativeHeader
import co.meldelia.presentation.designsystem.molecules.informativesteps.InformativeStepsMolecule
import java.text.SimpleDateFormat
import kotlinx.coroutines.delay
import timber.log.Timber
import unnamed.PrimaryButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DriverBreaksModalBottomSheet(
    bottomSheetState: SheetState,
    initialBreakTime: String,
    onDismissBottomSheet: () -> Unit,
    endDriverBreakClicked: () -> Unit,
    modifier: Modifier = Modifier,
    disableScroll: Boolean = true,
    tags: DriverBreakModalTestTags = DriverBreakModalTestTags()
) {
    // Registered but disabled, so it intercepts no back presses; back dismissal is turned off
    // through the sheet properties instead.
    BackHandler(enabled = false, onBack = {})
    // remember has no key, so this runs only on first composition, and a later change to
    // initialBreakTime does not reset the timer.
    var elapsedTime by remember {
        // The end date comes from formatDate(null) and is parsed with the same pattern as the
        // start, so both strings must be in yyyyMMddHHmmss form.
        val endDate = GetDateInMeldeliaFormatUseCaseImpl().formatDate(null)
        val format = SimpleDateFormat("yyyyMMddHHmmss")
        var differenceInSeconds: Long? = null

        // Any exception while parsing is logged, and the difference stays null.
        try {
            val initialDate = format.parse(initialBreakTime)
            val parsedEndDate = format.parse(endDate)
            // Convert both dates to milliseconds and calculate the difference
            val differenceInMillis = Math.abs(initialDate.time - parsedEndDate.time)
            // Convert milliseconds to seconds
            differenceInSeconds = differenceInMillis / 1000
        } catch (e: Exception) {
            Timber.e("Error calculating difference in seconds: ${e.message}")
        }
        mutableStateOf(differenceInSeconds)
    }
    val formattedTime = remember(elapsedTime) {
        // Hours are dropped by the modulo 3600, so 3725 seconds gives 125 seconds, then 2 minutes
        // and 5 seconds, shown as "02:05"; a null value shows "00:00".
        val minutes = (elapsedTime ?: 0L) % 3600 / 60
        val seconds = (elapsedTime ?: 0L) % 3600 % 60
        String.format("%02d:%02d", minutes, seconds)
    }
    // Keyed on Unit, so it starts once when the sheet enters composition and is cancelled when the
    // sheet leaves, which ends the infinite loop.
    LaunchedEffect(Unit) {
        delay(1000)
        while (true) {
            // If parsing failed the value stays null, so the timer then remains at 00:00.
            elapsedTime = elapsedTime?.plus(1)
            delay(1000)
        }
    }
    // With shouldDismissOnBackPress false, back presses do not dismiss the sheet; other dismiss
    // requests are forwarded to onDismissBottomSheet.
    ModalBottomSheet(
        sheetState = bottomSheetState,
        onDismissRequest = { onDismissBottomSheet() },
        modifier = if (disableScroll) modifier.verticalScrollDisabled() else modifier,
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        scrimColor = MaterialTheme.colorScheme.scrim,
        dragHandle = null,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false)
    ) {
        // Takes 90% of the available height so the weighted spacer below can push the end button
        // toward the bottom.
        Column(
            modifier = Modifier
                .fillMaxHeight(0.9f)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // Shows the title above the running timer, each with its own test tag.
            InformativeHeader(
                stringResource(id = R.string.driver_break_title_informative_text),
                formattedTime,
                Modifier,
                tags.topTitleTag,
                tags.timerTag
            )
            Spacer(modifier = Modifier.height(32.dp))
            InformativeStepsMolecule(
                stringResource(id = R.string.driver_break_title_description_text),
                listOf(
                    stringResource(id = R.string.driver_break_subsection_point_one),
                    stringResource(id = R.string.driver_break_subsection_point_two),
                    stringResource(id = R.string.driver_break_subsection_point_three),
                ),
                Modifier
            )
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            // Only reports the click through endDriverBreakClicked; ending the break is left to
            // the caller.
            PrimaryButton(
                text = stringResource(id = R.string.driver_break_end_break_button),
                onClick = endDriverBreakClicked,
                modifier = Modifier,
                testTag = tags.endButtonTag.id
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
