/*
 * Draws the departure bar for an arrived journey: a timer showing how long until the driver should
 * leave, followed by a tappable chip naming the next stop. The incoming TimerUiModel is rebuilt
 * with a title, a leaving-time flag and a background colour worked out from its remaining seconds
 * and departure-time flag, and that same colour fills the whole bar. Tapping the chip hands the
 * stop back through onNavigationBtnClicked, and with no stop nothing is drawn.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import co.meldelia.core.model.JourneyStop
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyBold
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors
import co.meldelia.presentation.common.driverOnPrimary
import co.meldelia.presentation.common.onSurfaceVariantColor
import co.meldelia.presentation.common.tertiaryColor
import co.meldelia.presentation.common.view.withTestTag
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerMolecule
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerUiModel
import co.meldelia.presentation.maintenance.VerticalSpacer

@Composable
fun DepartureTimer(
    modifier: Modifier = Modifier,
    timerUiModel: TimerUiModel,
    stop: JourneyStop?,
    onNavigationBtnClicked: (JourneyStop) -> Unit = {},
) {
    // A null stop ends this function early, so the bar and its click handler only exist when there
    // is a next stop to navigate to.
    val nextStop = stop ?: return
    // Zero or negative remaining seconds count as due: for example 0 selects the leave-now title
    // and the tertiary background, and hides the leaving time.
    val isInFuture = timerUiModel.remainingSeconds > 0

    val title = if (isInFuture) {
        stringResource(id = R.string.leave_in)
    } else {
        stringResource(id = R.string.leave_now)
    }

    // The departure-time flag is checked first, so when it is false the theme-based surface or
    // error colour wins whatever the remaining time is; every branch is then drawn at 80% alpha.
    val bgColor = when {
        !timerUiModel.showDepartureTime -> if (isSystemInDarkTheme()) DarkColors.surface else LightColors.error
        isInFuture -> MaterialTheme.colorScheme.onSurfaceVariantColor
        else -> MaterialTheme.colorScheme.tertiaryColor
    }.copy(0.8f)

    // Only the title, the leaving-time flag and the colour are replaced; the other three fields
    // are carried over from the caller's model unchanged.
    val newModel = TimerUiModel(
        showDepartureTime = timerUiModel.showDepartureTime,
        remainingTime = timerUiModel.remainingTime,
        remainingSeconds = timerUiModel.remainingSeconds,
        title = title,
        showLeavingTime = isInFuture,
        backGroundColor = bgColor
    )

    // The bar is shifted down by this amount; half of it is added back as bottom padding
    val offsetY = remember { 20.dp }

    // Order matters here: background follows offset so the fill moves with the bar, and both
    // paddings follow background so the fill covers them; the bottom inset totals 12 dp plus 10
    // dp, which is 22 dp.
    val mod = modifier
        .fillMaxWidth()
        .offset(y = offsetY)
        .background(color = bgColor, shape = RectangleShape)
        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp)
        .padding(bottom = offsetY / 2)
        .withTestTag("qa_next_stop_timer")

    Column(
        modifier = mod,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TimerMolecule(model = newModel)

        VerticalSpacer(4.dp)

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextAtom(
                text = stringResource(R.string.departure_timer_next_stop_text),
                color = MaterialTheme.colorScheme.driverOnPrimary,
                style = MaterialTheme.typography.bodyBold(),
                textAlign = TextAlign.Center
            )

            VerticalSpacer(4.dp)

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .clickable {
                        onNavigationBtnClicked(nextStop)
                    }
                    .background(
                        color =
                        MaterialTheme.colorScheme.driverOnPrimary.copy(alpha = 0.13f),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 8.dp)
            ) {

                TextAtom(
                    text = nextStop.name,
                    color = MaterialTheme.colorScheme.driverOnPrimary,
                    style = MaterialTheme.typography.bodyBold(),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                VerticalSpacer(4.dp)
                IconAtom(
                    painter = painterResource(id = R.drawable.ic_directions),
                    "Next stop",
                    tint = MaterialTheme.colorScheme.driverOnPrimary
                )
            }
        }

    }
}
