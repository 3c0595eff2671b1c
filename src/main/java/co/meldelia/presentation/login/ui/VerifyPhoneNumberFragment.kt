/*
 * Runs the phone-number verification step as Compose content inside a fragment, reading loading,
 * error, phone number and code state from the view model and drawing the entered code as a row of
 * digit slots. System back presses and the top bar's navigation button both end in
 * viewModel.onBackPressed, so this fragment never pops itself. The screen composable redraws from
 * collected state: an INVALID or BLOCKED error becomes a dialog, and a pending verification adds a
 * spinner overlay. PinView owns focus and input and hands every new text to its caller's handler,
 * while PinDigit draws one slot and colours its border from the characters around it.
 */
package co.meldelia.presentation.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow

import co.meldelia.driversapp.R
import co.meldelia.presentation.headlineBold
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.common.components.toolbar.MainTopBar
import co.meldelia.presentation.common.components.toolbar.NavigationButton
import co.meldelia.presentation.common.textSecondary
import co.meldelia.presentation.common.textPrimary
import co.meldelia.presentation.common.surfaceColor
import co.meldelia.presentation.databinding.FragmentVerifyPhoneNumberBinding
import co.meldelia.presentation.maintenance.VerticalSpacer

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.primaryColor

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

/**
 * Provides the view model and a binding inflater to its generic base class, and builds its whole
 * visible UI in Compose through the ComposeView in that binding.
 */
@AndroidEntryPoint
class VerifyPhoneNumberFragment :
    Hilt_VerifyPhoneNumberFragment<VerifyPhoneNumberViewModel, FragmentVerifyPhoneNumberBinding>() {

    /**
     * Created lazily and scoped to this fragment, so the dialogs, overlay and back handling below
     * all read and drive one shared instance.
     */
    override val viewModel: VerifyPhoneNumberViewModel by viewModels()

    /**
     * onCreateView below inflates its own binding with the container instead of calling this
     * property.
     */
    override val bindingInflater: (LayoutInflater) -> FragmentVerifyPhoneNumberBinding =
        FragmentVerifyPhoneNumberBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so it is only active while the fragment
        // is started and is removed when the fragment is destroyed; because it is created enabled,
        // it consumes every back press and the default pop never runs.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(
            true,
        ) {
            override fun handleOnBackPressed() {
                Timber.d("handleOnBackPressed")
                viewModel.onBackPressed()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentVerifyPhoneNumberBinding.inflate(inflater, container, false)
        val root = binding.root
        binding.composeView.apply {
            // Disposes the composition when the view's lifecycle owner is destroyed rather than on
            // detach, so the UI survives detach and reattach but does not outlive the fragment's
            // view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                applyTheme(false) {
                    VerifyPhoneNumberScreen()
                }
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so coming back to this fragment from the back stack logs
        // the screen event again.
        viewModel.loginFlowTracker.analytics.trackEvent("Screen verify phone number")
    }

    /**
     * Stays on screen for as long as errorMessageState holds INVALID, because it is drawn from
     * that state and not kept open by itself.
     */
    @Composable
    private fun ShowInvalidCodeError() {
        AlertDialog(
            onDismissRequest = VerifyPhoneNumberClickHandler(this, 1),
            confirmButton = {
                TextButton(onClick = VerifyPhoneNumberClickHandler(this, 2)) {
                    Text(text = stringResource(id = R.string.ok))
                }
            },
            title = {
                Text(text = stringResource(id = R.string.verify_phone_number_invalid_title))
            },
            text = {
                Text(text = stringResource(id = R.string.verify_phone_number_invalid_text))
            },
        )
    }

    @Composable
    private fun VerifyPhoneNumberScreen() {
        applyTheme(false) {
            // loadingState is turned from LiveData into a Flow; the initial false keeps the
            // overlay hidden until the first value arrives.
            val phoneVerificationPending by viewModel.loadingState.asFlow()
                .collectAsState(false)

            // Only INVALID and BLOCKED draw anything; UNKNOWN and null draw nothing, so the plain
            // screen shows.
            when (val errorMessage = viewModel.errorMessageState.collectAsState().value) {
                is VerifyPhoneNumberViewModel.ErrorMessage.INVALID -> {
                    ShowInvalidCodeError()
                }
                is VerifyPhoneNumberViewModel.ErrorMessage.BLOCKED -> {
                    // The blocked duration in minutes is passed on as the format argument of the
                    // dialog's message.
                    showBlockedError(errorMessage.minutes)
                }
                is VerifyPhoneNumberViewModel.ErrorMessage.UNKNOWN -> {
                    // no-op
                }
                null -> {
                    // no-op
                }
            }

            val phoneNumber by viewModel.phoneNumberState.collectAsState()

            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The navigation button calls the same onBackPressed as the system back callback,
                // so both routes behave alike.
                MainTopBar(
                    leadingSlot = {
                        NavigationButton(onClick = { viewModel.onBackPressed() })
                    },
                    titleSlot = {
                        Text(text = stringResource(R.string.verify_phone_number_title))
                    },
                    navigationIcon = verifyTopBarActionsLambda,
                    actionsSlot = {},
                    onMenuItemClick = { VerifyPhoneNumberActionHandler(this@VerifyPhoneNumberFragment, 0).invoke(it.action) },
                    containerColor = MaterialTheme.colorScheme.surfaceColor,
                )
                VerticalSpacer(32.dp)
                Text(
                    text = "Verify phone number",
                    color = MaterialTheme.colorScheme.textPrimary,
                    style = MaterialTheme.typography.headlineLarge,
                )

                Spacer(modifier = Modifier.size(12.dp))
                Text(
                    text = stringResource(R.string.verify_phone_number_body),
                    color = MaterialTheme.colorScheme.textSecondary,
                    style = MaterialTheme.typography.bodyLarge,
                )

                "+${phoneNumber?.prefix} ${phoneNumber?.number}".let { phoneNumberText ->
                    Text(
                        text = phoneNumberText,
                        color = MaterialTheme.colorScheme.textSecondary,
                        style = MaterialTheme.typography.headlineBold,
                    )
                }

                Spacer(modifier = Modifier.size(32.dp))
                // Variant 1 selects the bordered slots in PinDigit, not the underlined ones.
                PinView(
                    viewModel.codeState.value,
                    VerifyPhoneNumberActionHandler(this@VerifyPhoneNumberFragment, 1),
                    variant = 1,
                )
                Spacer(modifier = Modifier.size(24.dp))

                TextButton(onClick = VerifyPhoneNumberClickHandler(this@VerifyPhoneNumberFragment, 0)) {
                    Text(text = stringResource(id = R.string.verify_phone_number_resend_code_button_text))
                }
            }

            // The flag starts as false and turns true only when loadingState emits true; the
            // clickable with an empty action is what consumes the taps.
            if (phoneVerificationPending) {
                // Full-screen overlay that swallows touches while verification is in progress
                Box(
                    modifier = Modifier.fillMaxSize().clickable {},
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    /**
     * The parameter receives the blocked duration in minutes from the caller, not a time of day,
     * and it fills the title string; the dialog has no separate body text.
     */
    @Composable
    private fun showBlockedError(currentTime: Long) = AlertDialog(
        onDismissRequest = VerifyPhoneNumberClickHandler(this, 3),
        confirmButton = {
            TextButton(onClick = VerifyPhoneNumberClickHandler(this, 5)) {
                Text(text = stringResource(id = R.string.ok))
            }
        },
        title = {
            Text(
                text = stringResource(
                    id = R.string.verify_phone_number_blocked_text,
                    currentTime,
                ),
                color = MaterialTheme.colorScheme.textPrimary,
                style = MaterialTheme.typography.bodyLarge,
            )
        },
    )
}

/**
 * Draws one slot of the code. Example with pinText "12": slots 0 and 1 hold digits and get
 * errorColor; slot 2 follows a digit and holds none, so it gets primary; slot 3 follows an empty
 * slot and gets errorColor. With empty text only slot 0 is primary. A non-digit counts as not
 * filled, so after "1a" slot 1 is primary. isFocused is never read.
 */
@Composable
fun PinDigit(index: Int, pinText: String, color: Color, fontSize: TextUnit, size: Float, variant: Int, isFocused: Boolean) {
    val lastDigitMark = index != 0 || pinText.isNotBlank()
    val lastDigitFilled = pinText.getOrNull(index - 1)?.isDigit() == true
    val currentDigitFilled = pinText.getOrNull(index)?.isDigit() == true


    // Only the next digit to be entered is not marked
    val isError = lastDigitMark && !lastDigitFilled || currentDigitFilled

    // Determine the target border color
    val targetBorderColor = if (isError) MaterialTheme.colorScheme.errorColor else
        MaterialTheme.colorScheme.primary


    // Animate the border color change
    val borderColor by animateColorAsState(
        targetValue = targetBorderColor,
        animationSpec = tween(durationMillis = 150), // Adjust the duration as needed
        label = "borderColor"
    )

    // Variant 1 gives a fixed-width box with a rounded, animated border; any other value gives a
    // plain square of size dp. Only variant 0 adds the underline, so other values get neither.
    val modifier = when (variant) {
        1 -> {
            Modifier
                .width(size.dp)
                .border(
                    width = 1.dp,
                    brush = SolidColor(borderColor),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 10.dp)
        }
        else ->{
            Modifier
                .size(size.dp)
        }
    }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Slots past the end of the text show an empty string, so the row always keeps pinLength
        // slots.
        Text(
            text = if (index >= pinText.length) "" else pinText[index].toString(),
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        if (variant == 0) {
            Spacer(modifier = Modifier.height(2.dp))
            Box(
                modifier = Modifier
                    .background(color, shape = RectangleShape)
                    .height(1.dp)
                    .width(size.dp)
            )
        }
    }

}

/**
 * Shows a code entry field whose text is drawn only as pinLength digit slots. size defaults to
 * twice the font size's number, so 24.sp gives 48f, which PinDigit uses as dp.
 */
@Composable
fun PinView(
    pinText: String,
    onValueChange: (String) -> Unit,
    color: Color = MaterialTheme.colorScheme.primaryColor,
    fontSize: TextUnit = 24.sp,
    size: Float = 2 * fontSize.value,
    pinLength: Int = 6,
    variant: Int,
) {
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, it runs once when the view enters composition and gives the field focus
    // without a tap.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // With the default length 6, "12345" stays editable but "123456" turns the field off, deletion
    // included; it can only be edited again if the caller passes a shorter pinText.
    val enabled = pinText.length < pinLength
    BasicTextField(
        value = pinText,
        onValueChange = onValueChange,
        modifier = Modifier.focusRequester(focusRequester),
        enabled = enabled,
        textStyle = MaterialTheme.typography.titleLarge,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        decorationBox = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Every slot is followed by an 8.dp spacer, the last one included, and each slot
                // is passed isFocused as false.
                for (i in 0 until pinLength) {
                    PinDigit(
                        index = i,
                        pinText = pinText,
                        color = color,
                        fontSize = fontSize,
                        size = size,
                        variant = variant,
                        isFocused = false
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }

        }
    )
}
