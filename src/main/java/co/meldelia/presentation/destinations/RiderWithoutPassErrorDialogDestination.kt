/*
 * Shows RiderWithoutPassErrorDialog as a dialog destination with no route arguments. Content takes
 * a ReportFormViewModel from the dependencies supplied by the navigation host and passes it to the
 * dialog along with the navigator. With no placeholders in its route, the object serves as its own
 * Direction.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.report.ReportFormViewModel
import co.meldelia.presentation.report.common.sc2bwithoutpass.RiderWithoutPassErrorDialog
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object RiderWithoutPassErrorDialogDestination : BaseRoute(), DirectionDestinationSpec {
	
	/**
	 * Kept as a named value so that style returns this same dialog style instance.
	 */
	val dialogStyle = DestinationStyle.Dialog.Default

    override val route = "rider_without_pass_error_dialog"


    override val arguments: List<NamedNavArgument> = emptyList()


    override val deepLinks = emptyList<NavDeepLink>()
    override val baseRoute = route

    override val style = dialogStyle
	
	@Composable
	override fun DestinationScope<Unit>.Content() {
		// require expects a ReportFormViewModel to have been provided to this destination's
		// dependencies, so this dialog shares that view model with its caller.
		RiderWithoutPassErrorDialog(buildDependencies().require(ReportFormViewModel::class), destinationsNavigator)
    }

	override fun argsFrom(bundle: Bundle?) = Unit

	/**
	 * Returns the object itself, because its fixed route is already a complete Direction.
	 */
	override fun invoke(navArgs: Unit): Direction = this

	override fun toString(): String = "RiderWithoutPassErrorDialogDestination"
}
