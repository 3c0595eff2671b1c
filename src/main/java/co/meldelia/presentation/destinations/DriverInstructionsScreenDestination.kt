/*
 * Defines a full-screen dialog destination that carries a whole DriverInstructionsUi object in its
 * route. To navigate, invoke turns the object into a string with driverInstructionsUiNavType's
 * serializer, makes it path-safe with encodeForRoute and appends it to
 * "driver_instructions_screen/". On arrival, argsFrom has the same nav type rebuild the object
 * from the bundle. Content passes the object, together with the navigator, to
 * DriverInstructionsScreen. Every step relies on driverInstructionsUiNavType, so any change to its
 * serializer must keep writing and reading in step.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument

import co.meldelia.presentation.common.navigation.destinationstyles.FullscreenDialog
import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsScreen
import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsUi
import co.meldelia.presentation.navtype.driverInstructionsUiNavType

import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object DriverInstructionsScreenDestination : BaseRoute(), TypedDestinationSpec<DriverInstructionsScreenDestinationNavArgs> {
    override val baseRoute: String = "driver_instructions_screen"

    /**
     * The single placeholder holds the whole serialized object, so everything in it must fit into
     * one path segment.
     */
    override val route: String = "${baseRoute}/{driverInstructionsUi}"

    override val style: DestinationStyle =  FullscreenDialog

    /**
     * A custom nav type is used in place of a primitive one because the argument is a structured
     * object, not a plain string.
     */
    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("driverInstructionsUi") { type =
                driverInstructionsUiNavType
            }
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    override fun DestinationScope<DriverInstructionsScreenDestinationNavArgs>.Content() {
        DriverInstructionsScreen(destinationsNavigator, navArgs.driverInstructionsUi)
    }

    /**
     * Delegating to the object overload keeps one place where the route string is built.
     */
    override fun invoke(args: DriverInstructionsScreenDestinationNavArgs): Direction =
        invoke(
            driverInstructionsUi = args.driverInstructionsUi
        )

    /**
     * encodeForRoute is applied after serialization so that characters in the serialized text
     * cannot split or corrupt the path segment.
     */
    public  operator fun invoke(driverInstructionsUi: DriverInstructionsUi): Direction =
        Direction(
            "driver_instructions_screen/" + encodeForRoute(driverInstructionsUiNavType.serializer.toRouteString(driverInstructionsUi))
        )

    public override fun argsFrom(bundle: Bundle?): DriverInstructionsScreenDestinationNavArgs {
        // If the bundle has no value for the key, this throws rather than opening the dialog
        // without instructions.
        val driverInstructionsUi = driverInstructionsUiNavType.safeGet(bundle, "driverInstructionsUi") as DriverInstructionsUi? ?: throw RuntimeException("'driverInstructionsUi' argument is mandatory, but was not present!")
        return DriverInstructionsScreenDestinationNavArgs(driverInstructionsUi = driverInstructionsUi)
    }

    override fun toString(): String = "DriverInstructionsScreenDestination"
}
