/*
 * Declares the journey navigation graph for Compose Destinations, a graph with no arguments and
 * the route "journey" that opens on the loading screen and holds seven screen destinations. The
 * object is both the graph spec and its own navigation direction, so callers navigate to it
 * without passing arguments. Its start direction is built from the start route when the object is
 * first initialized.
 */
package co.meldelia.presentation.navgraphs

import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.destinations.BoardingScreenDestination
import co.meldelia.presentation.destinations.GoingToStopScreenDestination
import co.meldelia.presentation.destinations.JourneyFinalStopScreenDestination
import co.meldelia.presentation.destinations.JourneyLoadingScreenDestination
import co.meldelia.presentation.destinations.JourneyPreviewScreenDestination
import co.meldelia.presentation.destinations.JustBoardScreenDestination
import co.meldelia.presentation.destinations.ServiceTypeInfoScreenDestination
import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.animations.defaults.NoTransitions
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionNavHostGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedNavGraphSpec
import com.ramcosta.composedestinations.spec.TypedRoute

/**
 * Keeps code shrinking from removing or renaming this object.
 */
@Keep
object JourneyGraph : BaseRoute(), DirectionNavHostGraphSpec {

    override val startRoute: TypedRoute<Unit> = JourneyLoadingScreenDestination

    /**
     * This initializer reads startRoute, so startRoute must stay declared above it: object
     * initializers run top to bottom, and if this line came first, startRoute would still be null
     * here. defaultStartArgs is a getter, so its position does not matter.
     */
    override val defaultStartDirection: Direction = startRoute(defaultStartArgs)

    override val defaultTransitions: NavHostAnimatedDestinationStyle = NoTransitions

    override val route: String = "journey"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val baseRoute: String
        get() = route

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * The getter builds a new list on every read. The start route,
     * JourneyLoadingScreenDestination, is one of the seven entries.
     */
    override val destinations: List<TypedDestinationSpec<*>>
        get() = listOf(
            BoardingScreenDestination,
            JustBoardScreenDestination,
            JourneyLoadingScreenDestination,
            JourneyPreviewScreenDestination,
            JourneyFinalStopScreenDestination,
            GoingToStopScreenDestination,
            ServiceTypeInfoScreenDestination
        )

    override val nestedNavGraphs: List<TypedNavGraphSpec<*, *>>
        get() = emptyList()

    override val defaultStartArgs: Unit
        get() = Unit

    /**
     * Unit is the only possible argument value, so the graph object itself is returned as the
     * direction.
     */
    override fun invoke(navArgs: Unit): Direction = this

    override fun argsFrom(bundle: Bundle?) = Unit

    override fun argsFrom(savedStateHandle: SavedStateHandle) = Unit

    override fun toString(): String = "JourneyGraph"
}
