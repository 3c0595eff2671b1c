/*
 * Describes a bottom-sheet destination whose path carries two string ids, which it hands to
 * EndTripScreen. Callers build a Direction through invoke, which fills the two path segments in
 * template order. On arrival, argsFrom rebuilds EndTripScreenDestinationNavArgs from the
 * back-stack bundle, and Content passes those values to the screen. Both ids are mandatory, so a
 * missing one fails when the arguments are parsed rather than reaching the screen.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import co.meldelia.presentation.endtrip.EndTripScreen

import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object EndTripScreenDestination : BaseRoute(), TypedDestinationSpec<EndTripScreenDestinationNavArgs> {
    /**
     * The placeholder names in braces must match the names in arguments and the keys read in
     * argsFrom, or the values cannot be found in the bundle.
     */
    override val route = "end_trip_screen/{journeyVehicleId}/{journeyVehicleStopId}"
    override val baseRoute = "end_trip_screen"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("journeyVehicleId") {
            type = DestinationsStringNavType
        },
        navArgument("journeyVehicleStopId") {
            type = DestinationsStringNavType
        }
    )

    /**
     * No deep links are declared, so no external URI maps onto this route.
     */
    override val deepLinks: List<NavDeepLink> = listOf()

    /**
     * When safeGet yields null for a key, the elvis throws a RuntimeException naming that
     * argument; the vehicle id is checked before the stop id.
     */
    override fun argsFrom(bundle: Bundle?): EndTripScreenDestinationNavArgs {
        return EndTripScreenDestinationNavArgs(
            journeyVehicleId = DestinationsStringNavType.safeGet(
                bundle,
                "journeyVehicleId") ?: throw RuntimeException("'journeyVehicleId' argument is mandatory, but was not present!"),
            journeyVehicleStopId = DestinationsStringNavType.safeGet(
                bundle,
                "journeyVehicleStopId") ?: throw RuntimeException("'journeyVehicleStopId' argument is mandatory, but was not present!")
        )
    }

    /**
     * Builds the path in the same order as the route template. For ids "v1" and "s2", the route is
     * end_trip_screen/ plus each value after DestinationsStringNavType.serializeValue, joined by "/".
     */
    operator fun invoke(journeyVehicleId: String, journeyVehicleStopId: String): Direction =
        Direction(
            route = "end_trip_screen/"+
                    ("journeyVehicleId".let { name ->
                        DestinationsStringNavType.serializeValue(
                            name,
                            journeyVehicleId
                        )
                    }) +
                    "/"+
                    ("journeyVehicleStopId".let { name ->
                        DestinationsStringNavType.serializeValue(
                            name,
                            journeyVehicleStopId
                        )
                    })
        )

    /**
     * Delegates to the string overload so both ways of navigating produce the same path.
     */
    override operator fun invoke(args: EndTripScreenDestinationNavArgs): Direction =
        invoke(journeyVehicleId = args.journeyVehicleId, journeyVehicleStopId = args.journeyVehicleStopId)

    override val style = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<EndTripScreenDestinationNavArgs>.Content() {
        // lazily parsed navigation arguments of this destination
        val args = navArgs
        // The stop id is passed under the parameter name currentStopId, so the route's
        // journeyVehicleStopId becomes the screen's current stop.
        EndTripScreen(
            destinationsNavigator = destinationsNavigator,
            journeyVehicleId = args.journeyVehicleId,
            currentStopId = args.journeyVehicleStopId
        )
    }

    override fun toString(): String = "EndTripScreenDestination"
}
