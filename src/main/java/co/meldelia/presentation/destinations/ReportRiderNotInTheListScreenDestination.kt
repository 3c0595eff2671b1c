/*
 * Describes a screen with four string arguments: title, buttonText and query are required path
 * segments, while subtitle is an optional query parameter. invoke serializes each value with
 * DestinationsStringNavType and joins them in the shape of fullRoute. argsFrom reads them back and
 * throws if a required one is absent. Content passes them unchanged to
 * ReportRiderNotInTheListScreen along with the navigator.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import co.meldelia.presentation.report.ReportRiderNotInTheListScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object ReportRiderNotInTheListScreenDestination : BaseRoute(),
    TypedDestinationSpec<ReportRiderNotInTheListScreenDestinationNavArgs> {
    /**
     * Path segments run title, buttonText, query, which differs from the parameter order of invoke
     * and of the args class, so the builder must follow this string and not the parameter list.
     */
    val fullRoute: String = "report_rider_not_in_the_list_screen" +
        "/{title}/{buttonText}/{query}?subtitle={subtitle}"

    /**
     * With title "T", subtitle "S", buttonText "B" and query "q", the route is
     * report_rider_not_in_the_list_screen/T/B/q?subtitle=S.
     */
    operator fun invoke(title: String?, subtitle: String?, buttonText: String?, query: String): Direction {
        return Direction(
            "report_rider_not_in_the_list_screen/" + DestinationsStringNavType.serializeValue("title", title) + "/" +
                DestinationsStringNavType.serializeValue("buttonText", buttonText) + "/" +
                DestinationsStringNavType.serializeValue("query", query) +
                "?subtitle=" + DestinationsStringNavType.serializeValue("subtitle", subtitle)
        )
    }

    override fun argsFrom(bundle: Bundle?): ReportRiderNotInTheListScreenDestinationNavArgs {
        val title = DestinationsStringNavType.safeGet(bundle, "title")
            ?: throw RuntimeException("'title' argument is mandatory, but was not present!")
        // subtitle has no throwing fallback because it is declared nullable in arguments, so when
        // it is missing the args hold null.
        val subtitle = DestinationsStringNavType.safeGet(bundle, "subtitle")
        val buttonText = DestinationsStringNavType.safeGet(bundle, "buttonText")
            ?: throw RuntimeException("'buttonText' argument is mandatory, but was not present!")
        val query = DestinationsStringNavType.safeGet(bundle, "query")
            ?: throw RuntimeException("'query' argument is mandatory, but was not present!")
        return ReportRiderNotInTheListScreenDestinationNavArgs(title, subtitle, buttonText, query)
    }

    override val style: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun DestinationScope<ReportRiderNotInTheListScreenDestinationNavArgs>.Content() {
        // The local copy reads the scope's navArgs once and the four fields are then read from it.
        val navArgs = navArgs
        ReportRiderNotInTheListScreen(
            navigator = destinationsNavigator,
            title = navArgs.title,
            subtitle = navArgs.subtitle,
            buttonText = navArgs.buttonText,
            query = navArgs.query
        )
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("title") { type = DestinationsStringNavType },
            navArgument("subtitle") {
                type = DestinationsStringNavType
                // nullable = true lets the navigation library accept a null subtitle, while the
                // other three arguments stay non-nullable, matching the throws in argsFrom.
                nullable = true
            },
            navArgument("buttonText") { type = DestinationsStringNavType },
            navArgument("query") { type = DestinationsStringNavType }
        )

    override val baseRoute: String
        get() = "report_rider_not_in_the_list_screen"

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val route: String
        get() = fullRoute

    /**
     * Passes the fields in invoke's parameter order (title, subtitle, buttonText, query), and
     * invoke then arranges them in route order.
     */
    override fun invoke(navArgs: ReportRiderNotInTheListScreenDestinationNavArgs): Direction =
        invoke(navArgs.title, navArgs.subtitle, navArgs.buttonText, navArgs.query)

    override fun toString(): String = "ReportRiderNotInTheListScreenDestination"
}
