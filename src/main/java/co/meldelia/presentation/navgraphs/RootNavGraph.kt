/*
 * Defines the root navigation graph, with the route "root". It opens on the login screen and lists
 * twenty destinations covering sign-in and phone verification, location and NFC permission steps,
 * upcoming jobs, the journey and trip-end screens, reporting, and several dialogs. It has no
 * arguments, deep links or nested graphs, so JourneyGraph and ReportFormGraph are not attached to
 * it here. Transitions default to none. The object is its own Direction, returned from invoke, and
 * its start direction is built eagerly from startRoute when the object initializes.
 */
package co.meldelia.presentation.navgraphs

import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.destinations.AccountScreenDestination
import co.meldelia.presentation.destinations.DriverInstructionsScreenDestination
import co.meldelia.presentation.destinations.EndTripEarlySuccessScreenDestination
import co.meldelia.presentation.destinations.EndTripFullScreenDialogScreenDestination
import co.meldelia.presentation.destinations.EndTripScreenDestination
import co.meldelia.presentation.destinations.ForgotPasswordScreenDestination
import co.meldelia.presentation.destinations.JourneyScreenDestination
import co.meldelia.presentation.destinations.LoadingStartScreenDestination
import co.meldelia.presentation.destinations.LocationPermissionPrimerScreenDestination
import co.meldelia.presentation.destinations.LocationPermissionsScreenDestination
import co.meldelia.presentation.destinations.LoginScreenDestination
import co.meldelia.presentation.destinations.NfcVerificationScreenDestination
import co.meldelia.presentation.destinations.NotYourJobDialogScreenDestination
import co.meldelia.presentation.destinations.PhoneNumberLoginScreenDestination
import co.meldelia.presentation.destinations.ReportDialogDestination
import co.meldelia.presentation.destinations.ReportScreenDestination
import co.meldelia.presentation.destinations.SendEmailSuccessDialogScreenDestination
import co.meldelia.presentation.destinations.SpecialAttentionScreenDestination
import co.meldelia.presentation.destinations.UpcomingJobsScreenDestination
import co.meldelia.presentation.destinations.VerifyPhoneNumberScreenDestination
import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.animations.defaults.NoTransitions
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionNavHostGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedNavGraphSpec
import com.ramcosta.composedestinations.spec.TypedRoute

@Keep
object RootNavGraph : BaseRoute(), DirectionNavHostGraphSpec {

    /**
     * Login is the first screen shown when navigating to this graph with its default arguments.
     * LoginScreenDestination also appears in the destinations list below.
     */
    override val startRoute: TypedRoute<Unit> = LoginScreenDestination

    /**
     * Computed once during object initialization. Moving this line above startRoute would leave
     * startRoute null when it is evaluated.
     */
    override val defaultStartDirection: Direction = startRoute(defaultStartArgs)

    /**
     * Screens in this graph switch without enter or exit animations by default.
     */
    override val defaultTransitions: NavHostAnimatedDestinationStyle = NoTransitions

    override val route: String = "root"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val baseRoute: String
        get() = route

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * The getter returns a fresh list on each read. It holds twenty entries, each listed once, and
     * the start route is among them.
     */
    override val destinations: List<TypedDestinationSpec<*>>
        get() = listOf(
            AccountScreenDestination,
            DriverInstructionsScreenDestination,
            EndTripEarlySuccessScreenDestination,
            EndTripScreenDestination,
            ForgotPasswordScreenDestination,
            SendEmailSuccessDialogScreenDestination,
            EndTripFullScreenDialogScreenDestination,
            LoginScreenDestination,
            LoadingStartScreenDestination,
            PhoneNumberLoginScreenDestination,
            UpcomingJobsScreenDestination,
            VerifyPhoneNumberScreenDestination,
            JourneyScreenDestination,
            ReportScreenDestination,
            ReportDialogDestination,
            LocationPermissionsScreenDestination,
            NfcVerificationScreenDestination,
            LocationPermissionPrimerScreenDestination,
            SpecialAttentionScreenDestination,
            NotYourJobDialogScreenDestination
        )

    override val nestedNavGraphs: List<TypedNavGraphSpec<*, *>>
        get() = emptyList()

    override val defaultStartArgs: Unit
        get() = Unit

    /**
     * The only argument value is Unit, so navigating to the graph simply returns this object as
     * the Direction.
     */
    override fun invoke(navArgs: Unit): Direction = this

    override fun argsFrom(bundle: Bundle?) = Unit

    override fun argsFrom(savedStateHandle: SavedStateHandle) = Unit

    /**
     * Gives logs and debugging output a readable name instead of the default object string.
     */
    override fun toString(): String = "RootNavGraph"
}
