/*
 * Shows RiderNotBookedErrorDialog as a dialog destination with no route arguments. Content takes a
 * ReportFormViewModel out of the dependencies supplied by the navigation host and passes it to the
 * dialog together with the navigator. The object doubles as its own Direction.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.report.ReportFormViewModel
import co.meldelia.presentation.report.common.notbooked.RiderNotBookedErrorDialog
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object RiderNotBookedErrorDialogDestination : BaseRoute(), DirectionDestinationSpec {
	
	/**
	 * Kept as a named value so that style returns this same dialog style instance.
	 */
	val dialogStyle = DestinationStyle.Dialog.Default

    override val route = "rider_not_booked_error_dialog"


    override val arguments: List<NamedNavArgument> = emptyList()


    override val deepLinks = emptyList<NavDeepLink>()
    override val baseRoute = route

    override val style = dialogStyle
	
	@Composable
	override fun DestinationScope<Unit>.Content() {
		// require expects a ReportFormViewModel to have been provided to this destination's
		// dependencies; without one, the dialog cannot be built.
		RiderNotBookedErrorDialog(buildDependencies().require(ReportFormViewModel::class), destinationsNavigator)
    }

	override fun argsFrom(bundle: Bundle?) = Unit

	override fun invoke(navArgs: Unit): Direction = this

	override fun toString(): String = "RiderNotBookedErrorDialogDestination"
}
