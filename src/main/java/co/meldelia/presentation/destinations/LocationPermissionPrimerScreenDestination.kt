/*
 * Registers the location permission primer as an argument-free destination that slides up instead
 * of fading. The object is its own Direction, so navigating to it uses the fixed route
 * "location_permission_primer_screen" unchanged. Content passes the scope's destinationsNavigator
 * into the screen, so the screen can start further navigation itself.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.common.transitions.SlideUpTransition
import co.meldelia.presentation.permission.ui.LocationPermissionPrimerScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object LocationPermissionPrimerScreenDestination : BaseRoute(), DirectionDestinationSpec {
    @Composable
    override fun DestinationScope<Unit>.Content() {
        LocationPermissionPrimerScreen(
            destinationsNavigator = destinationsNavigator
        )
    }

    /**
     * SlideUpTransition sets this destination apart from the fade-styled ones in this package.
     */
    override val style: DestinationStyle = SlideUpTransition

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override fun invoke(navArgs: Unit): Direction = this

    override val route: String = "location_permission_primer_screen"

    override val arguments: List<NamedNavArgument> = emptyList()

    override val baseRoute: String = "location_permission_primer_screen"

    override val deepLinks: List<NavDeepLink> = emptyList()

    override fun toString(): String = "LocationPermissionPrimerScreenDestination"

}
