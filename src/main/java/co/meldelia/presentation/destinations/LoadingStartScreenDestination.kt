/*
 * Registers the loading start screen as a fading destination with a fixed route and no arguments.
 * Because it carries no data, argsFrom ignores the bundle. invoke returns the object itself as the
 * Direction, so navigating to it always targets "loading_start_screen". Content shows
 * LoadingScreen and passes nothing from the scope.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.common.transitions.Fade
import co.meldelia.presentation.navgraph.LoadingScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object LoadingStartScreenDestination : BaseRoute(), DirectionDestinationSpec {
    @Composable
    override fun DestinationScope<Unit>.Content() {
        LoadingScreen()
    }

    override val style: DestinationStyle = Fade

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    /**
     * This works because the object is itself a Direction whose route has no placeholders to fill.
     */
    override fun invoke(navArgs: Unit): Direction = this

    override val route: String = "loading_start_screen"

    override val arguments: List<NamedNavArgument> = emptyList()

    override val baseRoute: String = "loading_start_screen"

    override val deepLinks: List<NavDeepLink> = emptyList()

    override fun toString(): String = "LoadingStartScreenDestination"

}
