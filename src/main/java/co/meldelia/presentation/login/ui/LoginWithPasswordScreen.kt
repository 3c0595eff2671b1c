/*
 * Draws the email-and-password login screen and an error dialog, both driven by state held in
 * LoginWithPasswordViewModel. LoginScreen reads the loading flag, the password and email states
 * and the error-dialog state from the view model, and recomposes when any of them changes. Taps,
 * autofill results and keyboard actions go back to the view model, either directly through
 * onLoginClicked or through the handler objects built here. The error dialog appears whenever the
 * dialog state is anything other than the none value, and dismissing it writes none back into the
 * view model. ShowErrorDialog only turns a dialog state's resource ids into text.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.headlineBold
import co.meldelia.presentation.captionMedium
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.common.components.textfield.ValidatedTextField
import co.meldelia.presentation.common.components.toolbar.MainTopBar
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.driverOnPrimary
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.common.secondaryTextColor
import co.meldelia.presentation.common.surfaceColor
import co.meldelia.presentation.maintenance.VerticalSpacer
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import timber.log.Timber
import unnamed.AutoFillRequestHandler
import unnamed.PrimaryButton

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: LoginWithPasswordViewModel = hiltViewModel()
) {
    // The context is captured outside the theme block so the top bar's menu callback can pass it
    // to LoginPasswordActionHandler.
    val context = LocalContext.current
    applyTheme(false) {
        // While this is true, both text fields are disabled and the value is also passed to the
        // login button's isLoading.
        val isLoading by viewModel.isLoading

        // Keyed on Unit, the event is tracked once each time the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.loginFlowTracker.analytics.trackEvent("Screen login")
        }

        val passwordState by viewModel.passwordState

        // Declared as a var delegate, so assigning to it in the dialog's onDismiss writes straight
        // into the view model's state instead of changing a local copy.
        var errorDialogState by viewModel.errorDialogState

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                MainTopBar(
                    leadingSlot = {},
                    titleSlot = {},
                    actionsSlot = {},
                    onMenuItemClick = {
                        LoginPasswordActionHandler(context, viewModel, 1).invoke(it.action)
                    },
                    containerColor = MaterialTheme.colorScheme.surfaceColor
                )
            },
        ) { paddingValues ->

            if (errorDialogState != LoginWithPasswordViewModel.ErrorDialogState.None.none) {
                // This runs on every recomposition while the dialog state is not none, so it can
                // log more than once for one dialog.
                Timber.d("Showing error dialog")
                ShowErrorDialog(
                    state = errorDialogState,
                    onDismiss = {
                        errorDialogState = LoginWithPasswordViewModel.ErrorDialogState.None.none
                    }
                )
            }

            // The Scaffold padding is applied before verticalScroll so the content stays clear of
            // the top bar, while the 16.dp padding after it lies inside the scrolled content and
            // moves with it.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Shared by the email and the password field
                val focusRequester = remember { FocusRequester() }
                VerticalSpacer()
                Text(
                    text = "Log in",
                    style = MaterialTheme.typography.titleLarge
                )
                VerticalSpacer(8.dp)

                Text(
                    text = "Log in with your email and password to see your upcoming jobs.",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyRegular
                        .copy(
                            color = MaterialTheme.colorScheme.errorColor
                        )
                )
                VerticalSpacer(24.dp)

                // Lets the system autofill service fill in the email address
                val autofillTypes = listOf(AutofillType.EmailAddress)
                // The value is taken only when the email field reads empty at the time the autofill
                // value arrives and that value is non-empty, so text already typed is not
                // overwritten.
                val autofillRequestHandler = AutoFillRequestHandler(autofillTypes) { value ->
                    val currentEmail = viewModel.emailState.value.getText()
                    // For example, if the user has already typed "a" when an autofill value
                    // arrives, the field reads non-empty and the value is dropped.
                    if (currentEmail.isEmpty() && value.isNotEmpty())
                        SmsRetrieverCallback(viewModel, 1).invoke(value)
                }

                // with(autofillRequestHandler) brings the handler's withAutofillPosition into
                // scope, so the autofill service is told where the email field sits on screen.
                ValidatedTextField(
                    modifier = with(autofillRequestHandler) {
                        Modifier
                            .fillMaxWidth()
                            .withAutofillPosition()
                    }
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) autofillRequestHandler.request()
                            else autofillRequestHandler.cancel()
                        }
                        .semantics { testTagsAsResourceId = true }
                        .testTag("login_email_input"),
                    state = viewModel.emailState.value,
                    label = "Email address",
                    isPassword = false,
                    trailingContent = {
                        AnimatedVisibility(
                            visible = viewModel.emailState.value.getText().isNotEmpty(),
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // Wrapped in AnimatedVisibility, the clear button fades in only once
                            // the email has text and fades out again when it is cleared.
                            IconButton(
                                onClick = LoginActionHandler(4, viewModel),
                                content = {
                                    Icon(
                                        imageVector = Icons.Default.Clear,
                                        contentDescription = null
                                    )
                                }
                            )
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    focusRequester = focusRequester,
                    enabled = !isLoading
                )
                VerticalSpacer(12.dp)

                // Both fields get the same focusRequester, so a request through it does not single
                // out either field.
                ValidatedTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { testTagsAsResourceId = true }
                        .testTag("login_password_input"),
                    state = passwordState,
                    label = "Password",
                    isPassword = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusRequester.freeFocus()
                            viewModel.onLoginClicked()
                        }
                    ),
                    focusRequester = focusRequester,
                    enabled = !isLoading
                )


                // Zero content padding lines the button's text up with the left edge of the fields
                // above it, helped by Alignment.Start.
                TextButton(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .semantics { testTagsAsResourceId = true }
                        .testTag("login_forgot_password_button"),
                    onClick = LoginActionHandler(3, viewModel),
                    contentPadding = PaddingValues(0.dp),
                    content = {
                        Text(text = "Forgot password?")
                    }
                )
                VerticalSpacer(24.dp)

                // Tapping this calls the same onLoginClicked as the keyboard's Done action on the
                // password field, so both start the same login.
                PrimaryButton(
                    text = "Log in",
                    onClick = viewModel::onLoginClicked,
                    isLoading = isLoading,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .semantics { testTagsAsResourceId = true },
                    testTag = "login_button"
                )
                VerticalSpacer(36.dp)
                // The whole phone-login row is left out of composition, not just hidden, while
                // this flag is false.
                if (viewModel.isLoginPhoneAvailable.value) {
                    // Modifier order matters here: background and clickable come before padding,
                    // so the rounded colour and the tap area cover the full row including its
                    // 16.dp inner padding.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                MaterialTheme.colorScheme.primaryColor,
                                RoundedCornerShape(8.dp)
                            )
                            .clickable(
                                onClick = LoginActionHandler(2, viewModel)
                            )
                            .padding(16.dp)
                            .semantics { testTagsAsResourceId = true }
                            .testTag("login_not_have_account_button"),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the text column all width the chevron does not use, so
                        // the icon stays at the row's end however long the text is.
                        Column(
                            Modifier.weight(1f),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "Don\u2019t have a login?",
                                style = MaterialTheme.typography.headlineBold
                            )
                            Text(
                                text = "No problem, you can access upcoming jobs using your phone number",
                                style = MaterialTheme.typography.captionMedium()
                                    .copy(color = MaterialTheme.colorScheme.driverOnPrimary),
                                modifier = Modifier.padding(end = 16.dp)
                            )
                        }

                        Icon(
                            painter = painterResource(id = R.drawable.chevron_right),
                            contentDescription = "little arrow",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
                VerticalSpacer(32.dp)
                Text(
                    text = "Version 3.2.0 (1451)",
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .testTag("login_version_label"),
                    color = MaterialTheme.colorScheme.secondaryTextColor,
                    style = MaterialTheme.typography.captionMedium()
                )
            }
        }
    }
}

/**
 * Shows a dialog whose title, message and button text are string resource ids taken from the given
 * ErrorDialogState, with no confirm button. onDismiss runs both when the user taps the one text
 * button and when the dialog is dismissed from outside, for example by a back press. The caller
 * must clear the state in onDismiss, since this function keeps no state of its own and will keep
 * showing the dialog as long as it is composed.
 */
@Composable
fun ShowErrorDialog(
    state: LoginWithPasswordViewModel.ErrorDialogState,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(id = state.buttonRes))
            }
        },
        title = {
            Text(text = stringResource(id = state.titleRes))
        },
        text = {
            Text(text = stringResource(id = state.messageRes))
        },
        shape = RoundedCornerShape(8.dp)
    )
}
