/*
 * Renders one navigation destination as a composable lambda, picking the target by the integer
 * kind. Kinds 0 to 7 cast target to a destination type and scope to that destination's
 * DestinationScopeImpl, then call its Content. Any other kind calls ServiceTypeInfoScreen with
 * target as a JobType and scope as a nullable String. Every branch passes the stored changed
 * flags, with the lowest bit set, through updateChangedFlags. The Int handed to invoke is not
 * used.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import co.meldelia.core.model.JobType
import co.meldelia.presentation.destinations.RiderNotBookedSuccessDialogDestination
import co.meldelia.presentation.destinations.RiderWithoutPassErrorDialogDestination
import co.meldelia.presentation.destinations.RiderWithoutPassSuccessDialogDestination
import co.meldelia.presentation.destinations.SendEmailSuccessDialogScreenDestination
import co.meldelia.presentation.destinations.ServiceTypeInfoScreenDestination
import co.meldelia.presentation.destinations.SpecialAttentionScreenDestination
import co.meldelia.presentation.destinations.UpcomingJobsScreenDestination
import co.meldelia.presentation.destinations.VerifyPhoneNumberScreenDestination
import co.meldelia.presentation.navgraph.ServiceTypeInfoScreen
import com.ramcosta.composedestinations.scope.DestinationScopeImpl

/**
 * target and scope are untyped, so they must hold exactly the types that the chosen kind casts
 * them to; a mismatch fails at the cast.
 */
class DestinationContent(val changed: Int, val kind: Int, val target: Any?, val scope: Any?) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, ignored: Int) {
    	when (kind) {
    		// changed or 1 forces the low bit on, so changed 4 becomes 5 and 5 stays 5, before
    		// updateChangedFlags adjusts it.
    		0 -> (target as RiderNotBookedSuccessDialogDestination).Content(scope as DestinationScopeImpl<RiderNotBookedSuccessDialogDestination>, composer, updateChangedFlags(changed or 1))
    		1 -> (target as RiderWithoutPassErrorDialogDestination).Content(scope as DestinationScopeImpl<RiderWithoutPassErrorDialogDestination>, composer, updateChangedFlags(changed or 1))
    		2 -> (target as RiderWithoutPassSuccessDialogDestination).Content(scope as DestinationScopeImpl<RiderWithoutPassSuccessDialogDestination>, composer, updateChangedFlags(changed or 1))
    		3 -> (target as SendEmailSuccessDialogScreenDestination).Content(scope as DestinationScopeImpl<SendEmailSuccessDialogScreenDestination>, composer, updateChangedFlags(changed or 1))
    		4 -> (target as ServiceTypeInfoScreenDestination).Content(scope as DestinationScopeImpl<ServiceTypeInfoScreenDestination>, composer, updateChangedFlags(changed or 1))
    		5 -> (target as SpecialAttentionScreenDestination).Content(scope as DestinationScopeImpl<SpecialAttentionScreenDestination>, composer, updateChangedFlags(changed or 1))
    		6 -> (target as UpcomingJobsScreenDestination).Content(scope as DestinationScopeImpl<UpcomingJobsScreenDestination>, composer, updateChangedFlags(changed or 1))
    		7 -> (target as VerifyPhoneNumberScreenDestination).Content(scope as DestinationScopeImpl<VerifyPhoneNumberScreenDestination>, composer, updateChangedFlags(changed or 1))
    		else -> ServiceTypeInfoScreen(target as JobType, scope as String?, composer, updateChangedFlags(changed or 1))
    	}
    }
}
