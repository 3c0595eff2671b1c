/*
 * Declares a full-screen destination with no arguments that shows RiderNotBookedScreen with the
 * default style. Since the route has no placeholders, navigating to the object itself is enough,
 * and the Bundle is never consulted.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.report.booked.RiderNotBookedScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object RiderNotBookedSearchScreenDestination : BaseRoute(), DirectionDestinationSpec {


    override val route = "rider_not_booked_search_screen"


    override val arguments: List<NamedNavArgument> = emptyList()


    override val deepLinks = emptyList<NavDeepLink>()
    override val baseRoute = route

    override val style = DestinationStyle.Default
	
	@Composable
	override fun DestinationScope<Unit>.Content() {
		RiderNotBookedScreen(destinationsNavigator)
    }

	/**
	 * Ignores the Bundle, because the route defines no arguments to read.
	 */
	override fun argsFrom(bundle: Bundle?) = Unit

	/**
	 * The fixed route is already complete, so the destination is its own Direction.
	 */
	override fun invoke(navArgs: Unit): Direction = this

	override fun toString(): String = "RiderNotBookedSearchScreenDestination"
}
