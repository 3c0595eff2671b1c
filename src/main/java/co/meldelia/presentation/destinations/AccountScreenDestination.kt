/*
 * Registers the account screen as a navigation destination that takes no arguments. It has the
 * fixed route "account_screen", slides up on transition and has no deep links. Because there is
 * nothing to pass, the object itself serves as the Direction, and argsFrom ignores whatever bundle
 * it gets.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

import co.meldelia.presentation.account.AccountScreen
import co.meldelia.presentation.common.transitions.SlideUpTransition

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object AccountScreenDestination : BaseRoute(), DirectionDestinationSpec {
    /**
     * baseRoute and route are the same because the route has no argument placeholders to add.
     */
    override val baseRoute: String
        get() = "account_screen"

    override val route: String
        get() = "account_screen"

    override val style: DestinationStyle
        get() = SlideUpTransition

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Only the navigator comes from the destination scope; the view model is the screen's default.
        AccountScreen(destinationsNavigator)
    }

    /**
     * No arguments are read, so a null or empty bundle makes no difference.
     */
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    /**
     * Returning the singleton means navigating here uses exactly the route that was registered.
     */
    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "AccountScreenDestination"
}
