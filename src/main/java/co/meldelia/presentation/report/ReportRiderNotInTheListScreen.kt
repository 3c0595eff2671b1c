/*
 * Connects RiderNotInTheListViewModel to a stateless form. The screen seeds the first name from
 * the query and passes down the view model's two name field states and its submitting flag. The
 * content draws a top bar with a back button, the title and optional subtitle, two validated name
 * fields with clear buttons, and a send button in the bottom bar. Sending goes through
 * RiderNotInTheListSubmitCallback, which receives the view model and the navigator.
 */
package co.meldelia.presentation.report

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.components.textfield.ValidatedTextField
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.report.booked.RiderNotInTheListViewModel
import co.meldelia.presentation.driverTitleMedium
import co.meldelia.ui.components.textfield.TextFieldState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Reports a rider who is not in the list by first and last name. The search query the driver had
 * typed fills the first name field.
 */
@Composable
fun ReportRiderNotInTheListScreen(
    navigator: DestinationsNavigator,
    title: String,
    subtitle: String?,
    buttonText: String,
    query: String,
    viewModel: RiderNotInTheListViewModel = hiltViewModel(),
) {
    // Collected so that each change of the submitting flag recomposes the screen and toggles the
    // form's enabled state.
    val isSubmitting by viewModel.isSubmitting.collectAsState()
    LaunchedEffect(query) {
        // Runs again whenever query changes, but writes only into a blank field, so text the
        // driver already typed is never overwritten.
        if (viewModel.firstNameState.getText().isBlank()) viewModel.firstNameState.setText(query)
    }
    // Back calls navigateUp, and the fields and button are disabled while a submission runs.
    ReportAddRiderContent(
        eventListener = { navigator.navigateUp() },
        addRiderForm = RiderNotInTheListSubmitCallback(viewModel, navigator),
        titleText = title,
        subtitle = subtitle,
        addRiderBtnText = buttonText,
        firstNameFieldState = viewModel.firstNameState,
        lastNameFieldState = viewModel.lastNameState,
        enabled = !isSubmitting,
    )
}

/**
 * Works only on the TextFieldStates and callbacks passed in. eventListener handles back, and
 * addRiderForm is handed to ReportFormSendLambda together with both field states.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportAddRiderContent(
    eventListener: () -> Unit,
    addRiderForm: (String, String) -> Unit,
    titleText: String?,
    subtitle: String?,
    addRiderBtnText: String,
    firstNameFieldState: TextFieldState,
    lastNameFieldState: TextFieldState,
    enabled: Boolean = true,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = emptyLambda,
                navigationIcon = { IconButton(onClick = eventListener, content = backIconLambda) },
            )
        },
        bottomBar = {
            BottomAppBar(contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)) {
                // Both names are required before the report can be sent.
                Button(
                    enabled = enabled && firstNameFieldState.isValid() && lastNameFieldState.isValid(),
                    onClick = ReportFormSendLambda(addRiderForm, firstNameFieldState, lastNameFieldState, 1),
                    modifier = Modifier.fillMaxSize(),
                ) {
                    Text(text = addRiderBtnText, style = MaterialTheme.typography.driverTitleMedium, fontWeight = FontWeight.Medium)
                }
            }
        },
    ) { paddingValues ->
        Column(Modifier.padding(paddingValues).padding(horizontal = 16.dp)) {
            // A null title or subtitle is left out, and the subtitle's 8 dp gap appears only with
            // it.
            titleText?.let { Text(text = it, style = MaterialTheme.typography.driverTitleMedium) }
            subtitle?.let {
                VerticalSpacer(8.dp)
                Text(text = it)
            }
            VerticalSpacer(16.dp)
            // Every edit goes through RiderNameFieldCallback and the clear icon through
            // NameFieldClearCallback, both with this field's state and 0; the last name field
            // passes 1 instead. The enabled flag here is only the submitting one and does not
            // depend on validity.
            ValidatedTextField(
                modifier = Modifier.fillMaxWidth(),
                state = firstNameFieldState,
                onValueChange = { RiderNameFieldCallback(firstNameFieldState, 0).invoke(it) },
                label = stringResource(R.string.first_name),
                trailingContent = cancelIconLambda,
                onTrailingClick = NameFieldClearCallback(firstNameFieldState, 0),
                enabled = enabled,
            )
            VerticalSpacer(16.dp)
            // Same wiring as the first name field, with its own state, index 1 and the alternate
            // cancel icon.
            ValidatedTextField(
                modifier = Modifier.fillMaxWidth(),
                state = lastNameFieldState,
                onValueChange = { RiderNameFieldCallback(lastNameFieldState, 1).invoke(it) },
                label = stringResource(R.string.last_name),
                trailingContent = cancelIconAltLambda,
                onTrailingClick = NameFieldClearCallback(lastNameFieldState, 1),
                enabled = enabled,
            )
        }
    }
}
