/*
 * Holds a RowScope composable that shows fixed English forgot-password text, which suits button
 * content slots.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val forgotPasswordButtonLambda: @Composable RowScope.() -> Unit =
    { Text(text = "Forgot your password?", modifier = Modifier) }
