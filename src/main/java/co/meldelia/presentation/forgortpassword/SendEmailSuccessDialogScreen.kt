/*
 * Shows a themed alert dialog after a password-reset request. The confirm button tries to open an
 * email app and pops back past the forgot-password screen only once one starts. The dismiss button
 * and a dismiss request both pop back past it directly. Title, text and button content come from
 * the shared lambdas passed to AlertDialog.
 */
package co.meldelia.presentation.forgortpassword

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.destinations.ForgotPasswordScreenDestination
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * It is registered in the root graph as SendEmailSuccessDialogScreenDestination, which is what the
 * view model navigates to after each request.
 */
@Destination<RootGraph>
@Composable
fun SendEmailSuccessDialogScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    // The context goes to SendEmailButtonAction after the navigator, which selects its email-app
    // branch; passing the context first would open app settings instead.
    val context = LocalContext.current
    applyTheme(false) {
        Surface {
            // Dismissing pops the stack up to and including ForgotPasswordScreenDestination, the
            // same as Back to login.
            AlertDialog(
                onDismissRequest = {
                    destinationsNavigator.popBackStack(ForgotPasswordScreenDestination, inclusive = true)
                },
                confirmButton = {
                    Button(
                        onClick = SendEmailButtonAction(destinationsNavigator, context),
                        content = openMailButtonLambda
                    )
                },
                dismissButton = {
                    Button(
                        onClick = SendEmailDialogAction(destinationsNavigator, SendEmailDialogAction.Action.BACK_TO_LOGIN),
                        content = backToLoginButtonLambda
                    )
                },
                title = checkEmailTitleLambda,
                text = resetInstructionsLambda,
                shape = RoundedCornerShape(8),
            )
        }

    }

}
