/*
 * Builds the report form screen in Compose. ReportFormRoute turns each dialog the view model emits
 * into navigation to the dialog destination. ReportFormContent collects the view model's view
 * state, loading state and dialog streams, and keeps the typed message in local state. It shows a
 * top bar with back and send actions over a body that holds a title, a multi-line text field and a
 * spinner while a send is in progress. Neither the top bar nor the body appears until the view
 * state has emitted a non-null value.
 */
package co.meldelia.presentation.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import androidx.compose.runtime.collectAsState
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.common.components.toolbar.MainTopBar
import co.meldelia.presentation.common.components.toolbar.NavigationButton
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.destinations.ReportFormDialogDestination
import co.meldelia.presentation.destinations.ReportFormDialogDestinationNavArgs
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun ReportFormRoute(
    navigator: DestinationsNavigator,
    viewModel: ReportFormViewModel,
) {
    // Every dialog emission opens the result dialog over the form.
    ReportFormContent(viewModel, onDialog = { navigator.navigate(ReportFormDialogDestination(ReportFormDialogDestinationNavArgs(it))) })
}

@Composable
fun ReportFormContent(viewModel: ReportFormViewModel, onDialog: (ReportFormViewModel.DialogData) -> Unit) {
    // This starts as null, and both the top bar and the body check it, so the screen stays empty
    // until the first emission.
    val viewState by viewModel.viewState.collectAsState(initial = null)
    // The message lives only in composition through remember, not in the view model, so it is lost
    // on a configuration change. It reaches the view model only as the argument to onSendClicked.
    var message by remember { mutableStateOf("") }
    // loadingState is LiveData turned into a Flow and read as false until its first value arrives.
    // It drives both the send button's enabled flag and the spinner.
    val isSubmitting by viewModel.loadingState.asFlow().collectAsState(false)
    val dialog by viewModel.dialog.collectAsState(initial = null)


    // Forwards every dialog emitted by the view model
    LaunchedEffect(dialog) {
        // The null initial value is skipped. Because the effect is keyed on the dialog value, an
        // emission equal to the current one does not relaunch it, so that dialog is not opened a
        // second time.
        dialog?.let { onDialog(it) }
    }
    applyTheme {
        // The controller can be null, which is why both actions call hide with a safe call before
        // going back or sending.
        val isTypingKeyboard = LocalSoftwareKeyboardController.current


        // Send is enabled only for a non-blank message while no submit is running. A message of "
        // " keeps it disabled, and so does "ok" while isSubmitting is true.
        Scaffold(
            topBar = {
                viewState?.let { viewState ->
                    MainTopBar(
                        leadingSlot = {
                            NavigationButton(onClick = {
                                isTypingKeyboard?.hide()
                                viewModel.navigationStream.popBackStack()
                            })
                        },
                        titleSlot = {
                            Text(
                                text = stringResource(viewState.toolbarTitleRes),
                                style = MaterialTheme.typography.toolbarTitleStyle(),
                            )
                        },
                        actionsSlot = {
                            Button(
                                onClick = {
                                    isTypingKeyboard?.hide()
                                    viewModel.onSendClicked(message)
                                },
                                enabled = message.isNotBlank() && !isSubmitting,
                                content = doneButtonLambda,
                            )
                        },

                    )
                }
            },
        ) { paddingValues ->
            viewState?.let { viewState ->
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The text field is controlled. Each change writes back to the local message
                    // state, which recomposes the field with the new text.
                    ReportFormScreenContent(
                        paddingValues = paddingValues,
                        message = message,
                        onMessageChanged = { message = it },
                        viewState = viewState,
                    )
                    // The spinner is drawn after the form in the same Box, so it sits centred on
                    // top of the form and the form stays visible under it.
                    if (isSubmitting) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ReportFormScreenContent(
    paddingValues: PaddingValues,
    message: String,
    onMessageChanged: (String) -> Unit = {},
    viewState: ReportFormViewModel.ViewState,
    isSending: Boolean = false,
) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, this runs once when the content enters composition, not on every
    // recomposition caused by typing. It runs after the modifier has attached the requester, so
    // the request has a target.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // The Scaffold's insets are applied first, then a fixed 16dp inner margin.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(32.dp)
        Text(
            text = stringResource(viewState.issueTitleText),
            style = MaterialTheme.typography.toolbarTitleStyle()
        )
        VerticalSpacer(16.dp)
        // With minLines set to 4, the field shows at least four lines even when empty. It stays
        // enabled while a send is in progress.
        OutlinedTextField(
            value = message,
            onValueChange = onMessageChanged,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            enabled = true,
            placeholder = { Text(stringResource(viewState.hintText)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            minLines = 4,
        )
    }
}
