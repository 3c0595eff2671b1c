/*
 * Maps an argument-free route to ForgotPasswordScreen with a fade transition, passing the
 * library-provided navigator so the screen can move on or go back.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable

import co.meldelia.presentation.common.transitions.Fade
import co.meldelia.presentation.forgortpassword.ForgotPasswordScreen

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object ForgotPasswordScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val route = "forgot_password_screen"
    override val baseRoute = "forgot_password_screen"

    /**
     * The bundle is ignored, so a null bundle or extra entries make no difference.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    override val style = Fade

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The parameter here is named navigator rather than destinationsNavigator.
        ForgotPasswordScreen(navigator = destinationsNavigator)
    }

    override fun toString(): String = "ForgotPasswordScreenDestination"
}
