/*
 * Describes a fading destination whose path carries one string id, which it hands to
 * JourneyPreviewScreen. invoke builds the Direction from the id, argsFrom rebuilds
 * JourneyPreviewScreenDestinationNavArgs from the back-stack bundle, and Content reads those
 * arguments and renders the screen. The id is mandatory, so a bundle without it fails when the
 * arguments are parsed.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import co.meldelia.presentation.common.transitions.Fade
import co.meldelia.presentation.journey.ui.navgraph.JourneyPreviewScreen

import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object JourneyPreviewScreenDestination : BaseRoute(), TypedDestinationSpec<JourneyPreviewScreenDestinationNavArgs> {
    /**
     * The {journeyVehicleId} placeholder must keep the same name as the declared argument and the
     * key read in argsFrom.
     */
    override val route = "journey_preview_screen/{journeyVehicleId}"
    override val baseRoute = "journey_preview_screen"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("journeyVehicleId") {
            type = DestinationsStringNavType
        }
    )

    /**
     * The list is empty, so no external URI opens this preview.
     */
    override val deepLinks: List<NavDeepLink> = listOf()

    /**
     * If safeGet yields null, as when the key is absent, a RuntimeException is thrown instead of
     * building the arguments.
     */
    override fun argsFrom(bundle: Bundle?): JourneyPreviewScreenDestinationNavArgs {
        return JourneyPreviewScreenDestinationNavArgs(
            journeyVehicleId = DestinationsStringNavType.safeGet(
                bundle,
                "journeyVehicleId") ?: throw RuntimeException("'journeyVehicleId' argument is mandatory, but was not present!")
        )
    }

    /**
     * Builds a single-segment path. For id "v1", the route is journey_preview_screen/ followed by
     * "v1" after DestinationsStringNavType.serializeValue.
     */
    operator fun invoke(journeyVehicleId: String): Direction =
        Direction(
            route = "journey_preview_screen/"+
                    ("journeyVehicleId".let { name ->
                        DestinationsStringNavType.serializeValue(
                            name,
                            journeyVehicleId
                        )
                    })
        )

    /**
     * Routes the data-class form through the string overload, so both produce identical paths.
     */
    override operator fun invoke(args: JourneyPreviewScreenDestinationNavArgs): Direction =
        invoke(journeyVehicleId = args.journeyVehicleId)

    override val style = Fade

    @Composable
    override fun DestinationScope<JourneyPreviewScreenDestinationNavArgs>.Content() {
        // lazily parsed navigation arguments of this destination
        val args = navArgs
        JourneyPreviewScreen(journeyVehicleId = args.journeyVehicleId)
    }

    override fun toString(): String = "JourneyPreviewScreenDestination"
}
