/*
 * Shows a preview column of ValidatedTextField variants, separated by 12-unit spacers, with a
 * narrow row holding two fields and a last field with a Remove trailing label. Three states live
 * in rememberSaveable, each given a saver so it survives recreation. Several fields receive the
 * same state object, so those pairs share one instance.
 */
package co.meldelia.presentation.common.components.textfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.common.components.textfield.state.EmailState
import co.meldelia.presentation.common.components.textfield.state.NotEmptyState
import co.meldelia.presentation.common.components.textfield.state.emailState
import co.meldelia.ui.components.spacer.SpacerWithSize
import co.meldelia.ui.components.textfield.state.SAVER

@Composable
fun LabeledTextFieldPreviewContent() {

    // Read-only delegate: the preview never replaces this state and only passes it to fields.
    val emailState by rememberSaveable(stateSaver = emailState) {
        mutableStateOf(EmailState())
    }
    val optionalState by rememberSaveable(stateSaver = SAVER) {
        mutableStateOf(NotEmptyState())
    }
    // This is the only var because the trailing click below replaces it with a fresh
    // NotEmptyState. Writing through the delegate updates the saved state and recomposes both
    // fields that read it.
    var optionalPasswordState by rememberSaveable(stateSaver = SAVER) {
        mutableStateOf(NotEmptyState())
    }
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ValidatedTextField(
            state = emailState,
            label = "Email",
            placeholder = "€mail",
            modifier = Modifier.fillMaxWidth()
        )
        SpacerWithSize(12f)
        ValidatedTextField(
            state = optionalState,
            label = "Optional One",
            placeholder = "Optional 1",
            modifier = Modifier.fillMaxWidth()
        )
        SpacerWithSize(12f)
        ValidatedTextField(
            state = optionalPasswordState,
            label = "Optional Password Two",
            placeholder = "Optional Password 2",
            isPassword = true,
            modifier = Modifier.fillMaxWidth()
        )
        SpacerWithSize(12f)
        // The row is a fixed 84 by 130 dp box. Weight with fill = false lets each field take up to
        // half the width without being stretched to it.
        Row(
            modifier = Modifier.size(84.dp, 130.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This field is given the same optionalState object as the second field above.
            ValidatedTextField(
                state = optionalState,
                label = "Optional One",
                placeholder = "Optional 1",
                modifier = Modifier.weight(1f, fill = false)
            )
            SpacerWithSize(height = 20f)
            // It reuses emailState, so this password-style field gets the email check and shares
            // the first field's instance.
            ValidatedTextField(
                state = emailState,
                label = "Optional Password Two",
                placeholder = "Optional Password 2",
                isPassword = true,
                modifier = Modifier.weight(1f, fill = false)
            )
        }
        SpacerWithSize(12f)
        // onTrailingClick replaces the state this field shares with the password field above with
        // a new NotEmptyState.
        ValidatedTextField(
            state = optionalPasswordState,
            label = "Trailing icon",
            placeholder = "trailing icon",
            trailingContent = {
                Text(
                    text = "Remove",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyLarge
                )
            },
            onTrailingClick = { optionalPasswordState = NotEmptyState() },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
