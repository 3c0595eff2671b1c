/*
 * Registers the login screen as an argument-free destination that uses the library's default style
 * rather than a custom transition. invoke returns the object itself, so its Direction is the fixed
 * route "login_screen". Content passes destinationsNavigator to LoginScreen as a positional
 * argument, so the screen can move on to other destinations.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.login.ui.LoginScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object LoginScreenDestination : BaseRoute(), DirectionDestinationSpec {
    @Composable
    override fun DestinationScope<Unit>.Content() {
        LoginScreen(
            destinationsNavigator
        )
    }

    /**
     * Unlike most destinations here, this one sets no custom transition.
     */
    override val style: DestinationStyle = DestinationStyle.Default

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override fun invoke(navArgs: Unit): Direction = this

    override val route: String = "login_screen"

    override val arguments: List<NamedNavArgument> = emptyList()

    override val baseRoute: String = "login_screen"

    override val deepLinks: List<NavDeepLink> = emptyList()

    override fun toString(): String = "LoginScreenDestination"

}
