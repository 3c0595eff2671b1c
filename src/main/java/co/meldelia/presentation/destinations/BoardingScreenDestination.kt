/*
 * Defines the boarding screen destination, which needs one string, journeyVehicleId, carried as a
 * path segment. invoke serializes the id into "boarding_screen/<value>", and the host matches that
 * against the route template. argsFrom then reads the value back out of the bundle into
 * BoardingScreenDestinationNavArgs, and Content hands it to BoardingScreen. Transitions use Fade.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument

import co.meldelia.presentation.common.transitions.Fade
import co.meldelia.presentation.journey.ui.journeyarrived.view.BoardingScreen

import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object BoardingScreenDestination : BaseRoute(), TypedDestinationSpec<BoardingScreenDestinationNavArgs> {
    override val baseRoute: String = "boarding_screen"

    /**
     * The {journeyVehicleId} placeholder must match the navArgument name and the key read in
     * argsFrom; renaming only one of them breaks argument lookup.
     */
    override val route: String = "${baseRoute}/{journeyVehicleId}"

    override val style: DestinationStyle =  Fade

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("journeyVehicleId") { type =
                DestinationsStringNavType
            }
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    override fun DestinationScope<BoardingScreenDestinationNavArgs>.Content() {
        BoardingScreen(navArgs.journeyVehicleId)
    }

    /**
     * The typed overload delegates to the string overload, so both ways of navigating build the
     * same route.
     */
    override fun invoke(args: BoardingScreenDestinationNavArgs): Direction =
        invoke(
            journeyVehicleId = args.journeyVehicleId
        )

    /**
     * The id goes through DestinationsStringNavType.serializeValue rather than raw concatenation,
     * so the same nav type writes and later reads it.
     */
    public operator fun invoke(journeyVehicleId: String): Direction =
        Direction(
            "boarding_screen/" + DestinationsStringNavType.serializeValue("journeyVehicleId", journeyVehicleId)
        )

    public override fun argsFrom(bundle: Bundle?): BoardingScreenDestinationNavArgs {
        // A missing key makes the elvis branch throw, so Content never runs with a null id.
        val journeyVehicleId = DestinationsStringNavType.safeGet(bundle, "journeyVehicleId") as String? ?: throw RuntimeException("'journeyVehicleId' argument is mandatory, but was not present!")
        return BoardingScreenDestinationNavArgs(journeyVehicleId = journeyVehicleId)
    }

    override fun toString(): String = "BoardingScreenDestination"
}
