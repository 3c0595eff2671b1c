/*
 * Holds a RowScope composable that shows the okay string resource, so it fits button content
 * parameters.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.meldelia.driversapp.R

val okButtonLambda: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.okay)) }
