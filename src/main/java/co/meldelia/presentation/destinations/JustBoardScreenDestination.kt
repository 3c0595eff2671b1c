/*
 * Registers the just-board screen as a fading navigation destination that needs one string,
 * journeyVehicleId. routeTo or invoke turns that id into a Direction under the "just_board_screen"
 * base route. On arrival, argsFrom pulls the id back out of the bundle and Content gives it to
 * JustBoardScreen. It has the same argument shape as the journey destination but its own route, so
 * the two never match each other's paths.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import co.meldelia.presentation.common.transitions.Fade
import co.meldelia.presentation.journey.ui.justboard.JustBoardScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object JustBoardScreenDestination : BaseRoute(), TypedDestinationSpec<JustBoardScreenDestinationNavArgs> {
    @Composable
    override fun DestinationScope<JustBoardScreenDestinationNavArgs>.Content() {
        JustBoardScreen(
            journeyVehicleId = navArgs.journeyVehicleId
        )
    }

    override val style: DestinationStyle = Fade

    /**
     * Fails with a RuntimeException when safeGet yields null, so the screen is never built without
     * an id.
     */
    override fun argsFrom(bundle: Bundle?): JustBoardScreenDestinationNavArgs {
        return JustBoardScreenDestinationNavArgs(
            journeyVehicleId = DestinationsStringNavType.safeGet(bundle, "journeyVehicleId")
                ?: throw RuntimeException("'journeyVehicleId' argument is mandatory, but was not present!")
        )
    }

    /**
     * For id "abc" the result is just_board_screen/ followed by the serialized "abc", which lines
     * up with the placeholder in route.
     */
    fun routeTo(journeyVehicleId: String): Direction =
        Direction("just_board_screen/" + DestinationsStringNavType.serializeValue("journeyVehicleId", journeyVehicleId))

    override fun invoke(navArgs: JustBoardScreenDestinationNavArgs): Direction = routeTo(navArgs.journeyVehicleId)

    override val route: String = "just_board_screen/{journeyVehicleId}"

    /**
     * The argument is rebuilt on each read of this getter and typed as a string, which matches how
     * routeTo serializes it.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("journeyVehicleId") { type = DestinationsStringNavType }
        )

    override val baseRoute: String = "just_board_screen"

    override val deepLinks: List<NavDeepLink> = emptyList()

    override fun toString(): String = "JustBoardScreenDestination"

}
