/*
 * Registers the early end-of-trip success screen as a navigation destination with no arguments. It
 * has a fixed route, the default destination style and no deep links. As with other argument-free
 * destinations, the object itself is the Direction, and argsFrom ignores the bundle.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

import co.meldelia.presentation.endtrip.EndTripEarlySuccessScreen

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object EndTripEarlySuccessScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String
        get() = "end_trip_early_success_screen"

    /**
     * route equals baseRoute because there are no placeholders to fill.
     */
    override val route: String
        get() = "end_trip_early_success_screen"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Only the navigator is passed from the destination scope; there are no nav arguments to
        // forward.
        EndTripEarlySuccessScreen(destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    /**
     * Navigating always produces the same Direction, this object, since there are no arguments to
     * encode.
     */
    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "EndTripEarlySuccessScreenDestination"
}
