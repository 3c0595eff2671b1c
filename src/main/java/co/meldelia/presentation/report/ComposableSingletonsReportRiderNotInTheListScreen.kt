/*
 * Holds composable slot lambdas for the add-rider screen as top-level values, each built once.
 * They are navigation icons, an empty placeholder, and a sample add-rider form with no-op
 * callbacks.
 */
package co.meldelia.presentation.report

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import co.meldelia.driversapp.R
import co.meldelia.ui.components.textfield.TextFieldState

/**
 * Gives content for slots that must be filled but should draw nothing.
 */
val emptyLambda: @Composable () -> Unit = {  }
val backIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.baseline_arrow_back_24),
        contentDescription = stringResource(
            id = R.string.back
        )
    )
}
/**
 * The cancel icon is tinted with the theme's primary colour, and its description reuses the back
 * string.
 */
val cancelIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_cancel),
        contentDescription = stringResource(
            id = R.string.back
        ),
        tint = MaterialTheme.colorScheme.primary
    )
}
/**
 * Draws the same icon, tint and description as cancelIconLambda.
 */
val cancelIconAltLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_cancel),
        contentDescription = stringResource(
            id = R.string.back
        ),
        tint = MaterialTheme.colorScheme.primary
    )
}
/**
 * Fills every parameter with fixed text, a null title, no-op callbacks and new default field
 * states, so the content can render by itself.
 */
val previewAddRiderLambda: @Composable () -> Unit = {
    ReportAddRiderContent(
        eventListener = {},
        addRiderForm = { _, _ -> },
        subtitle = "Not in the list?",
        titleText = null,
        addRiderBtnText = "send report",
        firstNameFieldState = TextFieldState(),
        lastNameFieldState = TextFieldState()
    )
}
