/*
 * Shows a screen where the user enters an email address and asks for a password reset email to be
 * sent through the view model. The view model supplies two things: a loading flag, collected as
 * Compose state, and an email field state that the screen reads for both display and validity.
 * Pressing the keyboard's Done action or the button starts the send, and both paths first require
 * a valid email. While loading, the field and button are disabled and the button shows progress.
 * When the screen first appears, the email field gets focus, and the close button pops the back
 * stack.
 */
package co.meldelia.presentation.forgortpassword

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.common.components.textfield.ValidatedTextField
import co.meldelia.presentation.common.components.toolbar.CloseButton
import co.meldelia.presentation.common.components.toolbar.MainTopBar
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.surfaceColor
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.maintenance.VerticalSpacer
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import unnamed.PrimaryButton

/**
 * Registered as a root-graph destination; the view model defaults to the one Hilt provides for the
 * navigation entry, but a caller can pass one in directly.
 */
@Composable
@Destination<RootGraph>
fun ForgotPasswordScreen(navigator: DestinationsNavigator, model: ForgotPasswordViewModel = hiltViewModel()) {
    // collectAsState turns the loading flag into Compose state, so a change in the flag recomposes
    // the screen; true means a send is in progress.
    val state = model.isLoading.collectAsState()
    // Remembered so the same requester survives recomposition and stays attached to the email
    // field that the launched effect below focuses.
    val requester = remember { FocusRequester() }
    applyTheme(false) {
        // The close lambda is remembered keyed on the navigator, so it is recreated only if the
        // navigator changes. Padding is applied after verticalScroll, so the top-bar inset and the
        // 16dp margin sit inside the scrolling content and scroll with it.
        Scaffold(
            topBar = {
                MainTopBar(
                    leadingSlot = { CloseButton(onCloseClicked = remember(navigator) { { navigator.popBackStack() } }) },
                    titleSlot = {},
                    actionsSlot = {},
                    containerColor = MaterialTheme.colorScheme.surfaceColor
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surface)
                        .verticalScroll(rememberScrollState())
                        .padding(paddingValues)
                        .padding(16.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                VerticalSpacer()
                Text(
                         modifier = Modifier,
                        text = "Forgot your password?",
                        style = MaterialTheme.typography.headlineLarge,
                        color = MaterialTheme.colorScheme.primaryColor
                )

                VerticalSpacer(8.dp)

                Text(
                    "Enter the email address linked to your account. We will send you an email including a link to reset your password.",
                    style = MaterialTheme.typography.bodyRegular.copy(color = MaterialTheme.colorScheme.errorColor),
                    textAlign = TextAlign.Center
                )

                VerticalSpacer(24.dp)

                // This field shares its requester with the launched effect at the end of the
                // column, which is how it receives initial focus.
                ValidatedTextField(
                         modifier = Modifier.fillMaxWidth(),
                        state = model.emailState.value,
                        keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Email,
                                imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                                onDone = {
                                    if (model.emailState.value.isValid()) {
                                        // An invalid email makes Done do nothing, so the keyboard
                                        // cannot bypass the validity check that also gates the
                                        // button.
                                        model.onSendEmailClicked()
                                    }
                                }
                        ),
                        focusRequester = requester,
                        enabled = !state.value
                )

                VerticalSpacer(40.dp)

                // Both conditions must hold: for example, a valid email during loading still
                // leaves the button disabled, showing progress.
                val buttonEnabled = !state.value && model.emailState.value.isValid()
                PrimaryButton(text= "Send email",
                       enabled =buttonEnabled,  isLoading = state.value, onClick =  { model.onSendEmailClicked() } ,   modifier =  Modifier.fillMaxWidth(), testTag = "" )

                // The Unit key runs this once when the screen enters composition, not on every
                // recomposition. It runs after the field above has been composed, so the requester
                // is already attached when focus is requested.
                LaunchedEffect(Unit) {
                    requester.requestFocus()
                }
            }
        }
    }
}
