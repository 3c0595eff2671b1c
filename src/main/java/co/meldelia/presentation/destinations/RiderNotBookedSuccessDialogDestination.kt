/*
 * Shows RiderNotBookedSuccessDialog as a dialog destination that receives one string argument, the
 * rider name. invoke serializes the name into the path after rider_not_booked_success_dialog.
 * argsFrom reads it back from the Bundle with the same string nav type. Content then passes the
 * name to the dialog, together with a ReportFormViewModel from the host's dependencies and the
 * navigator.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import co.meldelia.presentation.report.ReportFormViewModel
import co.meldelia.presentation.report.common.notbooked.RiderNotBookedSuccessDialog
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object RiderNotBookedSuccessDialogDestination : BaseRoute(), TypedDestinationSpec<RiderNotBookedSuccessDialogDestinationNavArgs> {

	val dialogStyle = DestinationStyle.Dialog.Default

    override val route = "rider_not_booked_success_dialog/{riderName}"


    /**
     * The argument name matches the {riderName} placeholder in route, so the navigation library
     * can fill the value from the path.
     */
    override val arguments = listOf(
        navArgument("riderName") { type = DestinationsStringNavType }
    )

    override val deepLinks = emptyList<NavDeepLink>()
    override val baseRoute = "rider_not_booked_success_dialog"

    override val style = dialogStyle
	
	@Composable
	override fun DestinationScope<RiderNotBookedSuccessDialogDestinationNavArgs>.Content() {
		// Like the error dialogs, this needs a ReportFormViewModel to be provided in the
		// destination's dependencies.
		RiderNotBookedSuccessDialog(buildDependencies().require(ReportFormViewModel::class), destinationsNavigator, riderName = navArgs.riderName)
    }
	
	/**
	 * Throws a RuntimeException if riderName is absent, so the dialog is never shown without a
	 * name.
	 */
	override fun argsFrom(bundle: Bundle?): RiderNotBookedSuccessDialogDestinationNavArgs {
		  return RiderNotBookedSuccessDialogDestinationNavArgs(
        riderName = DestinationsStringNavType.safeGet(bundle, "riderName")
            ?: throw RuntimeException("'riderName' argument is mandatory, but was not present!")
    )
	}

	/**
	 * Delegates to the operator invoke so both entry points produce the same route.
	 */
	override fun invoke(navArgs: RiderNotBookedSuccessDialogDestinationNavArgs): Direction = invoke(navArgs.riderName)

	operator fun invoke(
	  	riderName: String
	): Direction {
	    // serializeValue turns the name into its route form, so it fills the single segment
	    // matched by {riderName}.
	    return Direction("rider_not_booked_success_dialog/" + DestinationsStringNavType.serializeValue("riderName", riderName))
	}

	override fun toString(): String = "RiderNotBookedSuccessDialogDestination"
}
