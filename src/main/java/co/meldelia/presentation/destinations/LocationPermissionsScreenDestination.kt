/*
 * Registers the location permissions screen as a fading destination with a fixed route and no
 * arguments. The object serves as its own Direction, so every navigation to it targets
 * "location_permissions_screen". Content shows LocationPermissionsScreen and passes no navigator
 * or arguments from the scope.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.common.transitions.Fade
import co.meldelia.presentation.navgraph.LocationPermissionsScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object LocationPermissionsScreenDestination : BaseRoute(), DirectionDestinationSpec {
    @Composable
    override fun DestinationScope<Unit>.Content() {
        LocationPermissionsScreen()
    }

    override val style: DestinationStyle = Fade

    /**
     * There are no arguments, so the bundle is ignored and Unit comes back even when the bundle is
     * null.
     */
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override fun invoke(navArgs: Unit): Direction = this

    override val route: String = "location_permissions_screen"

    override val arguments: List<NamedNavArgument> = emptyList()

    override val baseRoute: String = "location_permissions_screen"

    override val deepLinks: List<NavDeepLink> = emptyList()

    override fun toString(): String = "LocationPermissionsScreenDestination"

}
