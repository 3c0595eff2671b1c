/*
 * Declares a full-screen destination with no arguments that shows RiderBoardedWithoutPassScreen
 * with the default transition. Because its route has no placeholders, the object itself serves as
 * the Direction to navigate to, and no Bundle values are ever read.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.report.sc2b.RiderBoardedWithoutPassScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object RiderBoardedWithoutPassScreenDestination : BaseRoute(), DirectionDestinationSpec {


    override val route = "rider_boarded_without_pass_screen"


    override val arguments: List<NamedNavArgument> = emptyList()


    override val deepLinks = emptyList<NavDeepLink>()
    /**
     * With no arguments, the base route and the full route are the same string.
     */
    override val baseRoute = route

    override val style = DestinationStyle.Default
	
	@Composable
	override fun DestinationScope<Unit>.Content() {
		RiderBoardedWithoutPassScreen(destinationsNavigator)
    }

	override fun argsFrom(bundle: Bundle?) = Unit

	/**
	 * Returns the object itself, because its fixed route is already a complete Direction.
	 */
	override fun invoke(navArgs: Unit): Direction = this

	override fun toString(): String = "RiderBoardedWithoutPassScreenDestination"
}
