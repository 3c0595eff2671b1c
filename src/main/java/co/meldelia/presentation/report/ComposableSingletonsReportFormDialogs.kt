/*
 * Keeps one composable button label as a top-level value, so it is built once and then reused.
 */
package co.meldelia.presentation.report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.meldelia.driversapp.R

/**
 * The RowScope receiver lets this lambda fill a row-scoped slot, such as a button's content.
 */
val textButtonLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        stringResource(R.string.ok)
    )
}
