/*
 * Holds the composable text slots for the dialog shown after a reset email is sent: two button
 * labels, a title and the body text.
 */
package co.meldelia.presentation.forgortpassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.util.Locale

/**
 * The RowScope receiver fits a button's content slot; Locale.ROOT keeps the uppercasing the same
 * whatever the device language.
 */
internal val openMailButtonLambda: @Composable (RowScope.() -> Unit) = {
    Text(text = "Open Mail".uppercase(Locale.ROOT))
}

internal val backToLoginButtonLambda: @Composable (RowScope.() -> Unit) = {
    Text(text = "Back to login".uppercase(Locale.ROOT))
}

internal val checkEmailTitleLambda: @Composable (() -> Unit) = {
    Text(text = "Check your email")
}

internal val resetInstructionsLambda: @Composable (() -> Unit) = {
    Text(text = "If the email is registered with Ridewell, we will send you an email containing a link to reset your password.")
}
