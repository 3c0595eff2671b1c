/*
 * Registers the report form screen as a navigation destination that carries one report form data
 * argument. Callers build a Direction with invoke, which serializes the data and encodes it into
 * the single path segment after report_screen. On arrival, argsFrom reads it back from the Bundle
 * through the same nav type, and Content hands it to ReportScreen. The screen slides up on entry.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import co.meldelia.presentation.common.transitions.SlideUpTransition
import co.meldelia.presentation.navgraph.ReportScreen
import co.meldelia.presentation.navtype.reportFormDataNavType
import co.meldelia.presentation.report.ReportFormFragment
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object ReportScreenDestination : BaseRoute(), TypedDestinationSpec<ReportScreenDestinationNavArgs> {


    override val route = "report_screen/{data}"


    /**
     * The argument name has to match the {data} placeholder in route, or the value is never filled
     * in.
     */
    override val arguments = listOf(
        navArgument("data") { type = reportFormDataNavType }
    )

    override val deepLinks = emptyList<NavDeepLink>()
    override val baseRoute = "report_screen"

    override val style = SlideUpTransition
	
	@Composable
	override fun DestinationScope<ReportScreenDestinationNavArgs>.Content() {
		ReportScreen(data = navArgs.data)
    }
	
	/**
	 * A missing data entry is treated as a fatal error: this throws a RuntimeException rather than
	 * returning partial args.
	 */
	override fun argsFrom(bundle: Bundle?): ReportScreenDestinationNavArgs {
		  return ReportScreenDestinationNavArgs(
        data = reportFormDataNavType.safeGet(bundle, "data")
            ?: throw RuntimeException("'data' argument is mandatory, but was not present!")
    )
	}

	/**
	 * Delegates to the operator invoke so both entry points build the same route string.
	 */
	override fun invoke(navArgs: ReportScreenDestinationNavArgs): Direction = invoke(navArgs.data)

	// Appends the serialized, route-encoded report form data to the base route
	operator fun invoke(
	  	data: ReportFormFragment.ReportFormData
	): Direction {
	    return Direction("report_screen/" + encodeForRoute(reportFormDataNavType.serializer.toRouteString(data)))
	}

	override fun toString(): String = "ReportScreenDestination"
}
