/*
 * Declares a destination with no arguments that shows PhoneNumberLoginScreen using the project's
 * Fade style. route and baseRoute are the same literal with no placeholders, so the object serves
 * as its own Direction in navigation calls.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.common.transitions.Fade
import co.meldelia.presentation.navgraph.PhoneNumberLoginScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object PhoneNumberLoginScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * Fade is a DestinationStyle from the project's transitions package, and it sets how this
     * screen enters and leaves.
     */
    override val style: DestinationStyle = Fade

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // No navigator or arguments are passed, so the screen takes nothing from the
        // DestinationScope.
        PhoneNumberLoginScreen()
    }

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val baseRoute: String
        get() = "phone_number_login_screen"

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val route: String
        get() = "phone_number_login_screen"

    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "PhoneNumberLoginScreenDestination"
}
