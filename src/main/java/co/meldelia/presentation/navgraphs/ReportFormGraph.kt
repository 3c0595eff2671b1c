/*
 * Defines the report-form navigation graph, with the route "report_form". It starts on the report
 * form screen and groups nine screen and dialog destinations, including the rider-not-booked and
 * rider-without-pass screens and their success and error dialogs. The graph takes no arguments or
 * deep links, uses no transitions by default and nests no other graphs. Its start direction is
 * computed once, from the start route, when the object initializes.
 */
package co.meldelia.presentation.navgraphs

import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.destinations.ReportFormDialogDestination
import co.meldelia.presentation.destinations.ReportFormScreenDestination
import co.meldelia.presentation.destinations.ReportRiderNotInTheListScreenDestination
import co.meldelia.presentation.destinations.RiderBoardedWithoutPassScreenDestination
import co.meldelia.presentation.destinations.RiderNotBookedErrorDialogDestination
import co.meldelia.presentation.destinations.RiderNotBookedSearchScreenDestination
import co.meldelia.presentation.destinations.RiderNotBookedSuccessDialogDestination
import co.meldelia.presentation.destinations.RiderWithoutPassErrorDialogDestination
import co.meldelia.presentation.destinations.RiderWithoutPassSuccessDialogDestination
import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.animations.defaults.NoTransitions
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionNavHostGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedNavGraphSpec
import com.ramcosta.composedestinations.spec.TypedRoute

@Keep
object ReportFormGraph : BaseRoute(), DirectionNavHostGraphSpec {

    override val startRoute: TypedRoute<Unit> = ReportFormScreenDestination

    /**
     * This depends on startRoute being initialized first. Initializers run in declaration order,
     * so swapping these two properties would call startRoute while it is still null.
     */
    override val defaultStartDirection: Direction = startRoute(defaultStartArgs)

    override val defaultTransitions: NavHostAnimatedDestinationStyle = NoTransitions

    /**
     * No argument placeholders are appended, so this same string also serves as baseRoute below.
     */
    override val route: String = "report_form"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val baseRoute: String
        get() = route

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * The list is rebuilt on every access. It includes the start route,
     * ReportFormScreenDestination, along with ReportFormDialogDestination.
     */
    override val destinations: List<TypedDestinationSpec<*>>
        get() = listOf(
            ReportFormDialogDestination,
            ReportFormScreenDestination,
            ReportRiderNotInTheListScreenDestination,
            RiderNotBookedSearchScreenDestination,
            RiderNotBookedSuccessDialogDestination,
            RiderNotBookedErrorDialogDestination,
            RiderWithoutPassSuccessDialogDestination,
            RiderWithoutPassErrorDialogDestination,
            RiderBoardedWithoutPassScreenDestination
        )

    override val nestedNavGraphs: List<TypedNavGraphSpec<*, *>>
        get() = emptyList()

    override val defaultStartArgs: Unit
        get() = Unit

    override fun invoke(navArgs: Unit): Direction = this

    /**
     * Both argsFrom overloads ignore their input, including a null bundle, and return Unit,
     * because the graph has no arguments to restore.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    override fun argsFrom(savedStateHandle: SavedStateHandle) = Unit

    override fun toString(): String = "ReportFormGraph"
}
