/*
 * Registers the journey screen as a fading navigation destination with one required string
 * argument, journeyVehicleId. routeTo and invoke build a Direction by filling the id into the
 * route. When the screen opens, argsFrom reads the id back from the bundle and Content passes it
 * to JourneyScreen. The id is written and read under the same key, so the argument name, the route
 * and the base route must change together.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import co.meldelia.presentation.common.transitions.Fade
import co.meldelia.presentation.navgraph.JourneyScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object JourneyScreenDestination : BaseRoute(), TypedDestinationSpec<JourneyScreenDestinationNavArgs> {
    @Composable
    override fun DestinationScope<JourneyScreenDestinationNavArgs>.Content() {
        JourneyScreen(
            journeyVehicleId = navArgs.journeyVehicleId
        )
    }

    override val style: DestinationStyle = Fade

    /**
     * A null result from safeGet becomes a RuntimeException, so Content never runs without an id.
     */
    override fun argsFrom(bundle: Bundle?): JourneyScreenDestinationNavArgs {
        return JourneyScreenDestinationNavArgs(
            journeyVehicleId = DestinationsStringNavType.safeGet(bundle, "journeyVehicleId")
                ?: throw RuntimeException("'journeyVehicleId' argument is mandatory, but was not present!")
        )
    }

    /**
     * Puts the serialized id after the base route text, so "abc" gives journey_screen/ followed by
     * the serialized form of "abc". This fills the {journeyVehicleId} slot in route.
     */
    fun routeTo(journeyVehicleId: String): Direction =
        Direction("journey_screen/" + DestinationsStringNavType.serializeValue("journeyVehicleId", journeyVehicleId))

    override fun invoke(navArgs: JourneyScreenDestinationNavArgs): Direction = routeTo(navArgs.journeyVehicleId)

    /**
     * The name in braces must match the argument declared below and the key that argsFrom reads.
     */
    override val route: String = "journey_screen/{journeyVehicleId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("journeyVehicleId") { type = DestinationsStringNavType }
        )

    override val baseRoute: String = "journey_screen"

    override val deepLinks: List<NavDeepLink> = emptyList()

    override fun toString(): String = "JourneyScreenDestination"

}
