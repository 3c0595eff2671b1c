/*
 * Runs the screen where a driver at a stop counts boarding passengers, watches a countdown to
 * departure and then continues, all drawn with Compose inside this fragment. Stop name and
 * departure date come from the view model's stateFlow, while boardedCount and
 * showNoPassengersDialog are MutableState objects on the view model that the composables both read
 * and write. Pressing Continue checks boardedCount: a count of zero opens a confirmation dialog
 * first, a positive count calls confirmContinue straight away, and the dialog's own Continue makes
 * the same call. The countdown runs a CountDownTimer per departure date, started and cancelled
 * through a DisposableEffect.
 */
package co.meldelia.presentation.journey.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import co.meldelia.driversapp.Extenstions.toDateTimeString
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.ButtonColor
import co.meldelia.presentation.common.IndicatorColor
import co.meldelia.presentation.common.TextColor
import co.meldelia.presentation.common.TimerColor
import co.meldelia.presentation.common.MeldeliaTheme
import co.meldelia.presentation.common.leaveAtStyle
import co.meldelia.presentation.common.stopNameStyle
import co.meldelia.presentation.common.timerStyle
import co.meldelia.presentation.databinding.FragmentJustBoardBinding
import co.meldelia.presentation.maintenance.VerticalSpacer
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import timber.log.Timber

/**
 * Hilt-injected fragment; its screen content is the ComposeView returned from onCreateView, so the
 * layout resource and binding inflater passed to the base are not what this method puts on screen.
 */
@AndroidEntryPoint
class JourneyJustBoardFragment :
    Hilt_JourneyJustBoardFragment<JourneyJustBoardViewModel, FragmentJustBoardBinding>(
        R.layout.fragment_just_board
    ) {

    override val viewModel: JourneyJustBoardViewModel by viewModels()
    override val bindingInflater: (inflater: LayoutInflater) -> FragmentJustBoardBinding =
        FragmentJustBoardBinding::inflate

    fun usesDataBinding(): Boolean = false

    /**
     * The dialog is placed in the same Box as the counter view, so when it shows it overlays the
     * counter screen.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MeldeliaTheme {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    JustBoardCounterView()
                    NoPassengersBoardedDialog()
                }
            }
        }
    }

    @Composable
    fun JustBoardCounterView() {
        // Until stateFlow emits, the screen renders a default State(); each later emission
        // recomposes with the new stop name and departure date.
        val state = viewModel.stateFlow.collectAsState(
            initial = JourneyJustBoardViewModel.State()
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {

            Column(
                modifier = Modifier
                    .padding(40.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.arrived_stop_title),
                    color = TextColor,
                    style = MaterialTheme.typography.body1,
                )

                Text(
                    text = state.value.stopName,
                    style = stopNameStyle.copy(textAlign = TextAlign.Center),
                )

                VerticalSpacer(8.dp)

                Text(
                    text = "Please count the number of passengers that board at this stop.",
                    style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Center),
                )

                // The view model's own MutableState is handed down, so every increment, decrement
                // or typed value lands directly in boardedCount, which the Continue button later
                // reads.
                Counter(state = viewModel.boardedCount)
            }

            // The departure date passed here keys the timer's effect, so a new date from the flow
            // restarts the countdown.
            BottomBar(date = state.value.departureDate)
        }
    }

    @Composable
    fun NoPassengersBoardedDialog() {
        // Delegated read of the MutableState, so flipping the flag anywhere (here or in the
        // Continue button) recomposes and shows or hides the dialog; tapping outside or Cancel
        // both set it back to false.
        val showDialog by viewModel.showNoPassengersDialog

        if (showDialog) {
            AlertDialog(
                onDismissRequest = { viewModel.showNoPassengersDialog.value = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            lifecycleScope.launch { viewModel.confirmContinue() }
                        }
                    ) { Text("Continue") }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            viewModel.showNoPassengersDialog.value = false
                        }
                    ) { Text("Cancel") }
                },
                title = {
                    Text("No passengers boarded")
                },
                text = {
                    Text("No passengers have boarded. Do you want to continue?")
                }
            )
        }
    }

    @Composable
    fun BottomBar(date: Date) {
        Surface(elevation = 12.dp) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.primary),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Both children take weight 1f, splitting the row evenly between the countdown and
                // the button.
                Timer(modifier = Modifier.weight(1f), date = date)
                Button(
                    onClick = {
                        if (viewModel.boardedCount.value <= 0) {
                            viewModel.showNoPassengersDialog.value = true
                        } else {
                            lifecycleScope.launch { viewModel.confirmContinue() }
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .defaultMinSize(minHeight = 56.dp)
                ) {
                    Text("Continue")
                }
            }
        }
    }

    @Composable
    fun Timer(modifier: Modifier = Modifier, date: Date) {
        // Both values are remembered so they survive recomposition; they keep their initial values
        // until the timer's first tick writes to them.
        val secondsRemaining = remember {
            mutableStateOf(0L)
        }
        val timerText = remember {
            mutableStateOf("0:00")
        }
        // Highlighted while time is still left before departure
        val timerColor by animateColorAsState(
            targetValue = when {
                // Any whole second still left picks the red colour; at zero the colour animates
                // back to TimerColor.
                secondsRemaining.value > 0 -> colorResource(id = R.color.red_light)
                else -> TimerColor
            }
        )
        // Keyed on the date: when it changes, the old effect is disposed (cancelling its timer)
        // and a new countdown starts for the new departure time.
        DisposableEffect(date) {
            Timber.d(
                "departure: ${DateFormat.format("yyyy-MM-dd'T'hh:mm", date)}, time: ${
                    DateFormat.format("yyyy-MM-dd'T'hh:mm", Date())
                }"
            )
            // Milliseconds from now until departure; a departure 90_000 ms ahead gives launchIn
            // 90_000 and a first display near "01:30". A departure already past gives zero or
            // less, and CountDownTimer then goes straight to onFinish without ticking, leaving the
            // initial text and colour.
            val launchIn = date.time - Date().time

            Timber.d("launching in $launchIn")

            // Ticks roughly once per 1000 ms; each tick receives the milliseconds left until the
            // countdown ends.
            val timer = object : CountDownTimer(launchIn, 1000L) {
                override fun onTick(millis: Long) {
                    Timber.d("Tick")
                    // Clamped to zero so the text never shows a negative value. For example,
                    // 125_000 ms gives 2 minutes 5 seconds, shown as "02:05"; hours show in front.
                    var duration = millis.milliseconds
                    if (duration.isNegative()) {
                        duration = Duration.ZERO
                    }
                    // toComponents splits the duration into whole hours, minutes and seconds,
                    // dropping the nanosecond part, so the display never shows fractions.
                    duration.toComponents { hours, minutes, seconds, _ ->
                        timerText.value = if (hours > 0L) String.format("%02d:%02d:%02d", hours, minutes, seconds)
                        else String.format("%02d:%02d", minutes, seconds)
                    }
                    // Whole seconds rounded toward zero, e.g. 999 ms gives 0, which already
                    // switches the colour back during the final second.
                    secondsRemaining.value = duration.toLong(DurationUnit.SECONDS)
                }

                override fun onFinish() {
                    Timber.d("Timer finished")
                }
            }.apply {
                start()
            }

            // Cancelling on dispose stops ticks from writing into state after the composable
            // leaves the screen or the date changes.
            onDispose {
                timer.cancel()
            }
        }
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = timerText.value,
                color = timerColor,
                style = timerStyle,
            )
            // requireContext needs the fragment to be attached, which holds while its ComposeView
            // is composing.
            Text(
                text = stringResource(
                    R.string.at_stop_leave_at,
                    date.toDateTimeString(requireContext())
                ),
                style = leaveAtStyle,
            )
        }
    }

    @Composable
    fun Counter(state: MutableState<Int>) {
        // Used by both buttons and the keyboard's Done action to drop focus from the text field
        // and close the keyboard.
        val focusManager = LocalFocusManager.current
        val focusRequester = remember { FocusRequester() }

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decrement stops at 0: from 0 it stays 0, from 5 it becomes 4.
            CounterButton(
                modifier = Modifier.padding(16.dp).weight(1f).focusable(true).size(78.dp),
                onClick = {
                    state.value = maxOf(0, state.value - 1)
                    focusManager.clearFocus()
                },
                icon = R.drawable.ic_minus
            )
            // The field always shows state.value as a number, so whatever is typed is normalised
            // after filtering: typing "07" shows "7", and clearing the field shows "0".
            TextField(
                value = state.value.toString(),
                onValueChange = { newValue ->
                    // Keep at most two digits, capped at 99
                    val filteredValue = newValue.filter { it.isDigit() }.take(2).toIntOrNull() ?: 0
                    state.value = minOf(filteredValue, 99)
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .width(IntrinsicSize.Min)
                    .weight(1f),
                textStyle = MaterialTheme.typography.h1.copy(
                    fontSize = 48.sp,
                    fontWeight = FontWeight.SemiBold,
                    baselineShift = BaselineShift(0f),
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = MaterialTheme.colors.primary,
                    focusedIndicatorColor = MaterialTheme.colors.secondary,
                    unfocusedIndicatorColor = IndicatorColor
                )
            )
            // Increment stops at 99, matching the cap on typed input: from 99 it stays 99, from 98
            // it becomes 99.
            CounterButton(
                modifier = Modifier.padding(16.dp).focusable(true).weight(1f).size(78.dp),
                onClick = {
                    state.value = minOf(state.value + 1, 99)
                    focusManager.clearFocus()
                },
                icon = R.drawable.ic_plus
            )
        }
    }

    @Composable
    fun CounterButton(modifier: Modifier, onClick: () -> Unit, @DrawableRes icon: Int) {
        // Shared button for plus and minus: flat at rest, raised 2 dp when pressed, with rounded
        // 12 dp corners and only the given drawable as content.
        Button(
            onClick = onClick,
            modifier = modifier,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 2.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ButtonColor,
                contentColor = MaterialTheme.colors.secondary
            ),
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = ""
            )
        }
    }
}
