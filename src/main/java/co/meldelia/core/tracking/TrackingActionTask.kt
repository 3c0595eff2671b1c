/*
 * Runs one of four unrelated actions, chosen by kind, each reading the three untyped arguments as
 * the types its branch needs. If an argument has the wrong type, the cast throws when invoke runs,
 * not when the task is built. Kind 0 identifies the user with a location permission status. Kind 1
 * dispatches a call action and then dials. Kind 2 dispatches a skip-stop action and then clears
 * the shown effect. Any other kind builds and returns a map click listener node. Only that last
 * branch returns something other than Unit.
 */
package co.meldelia.core.tracking

import analytics.ampli.Identify

import android.content.Context

import androidx.compose.runtime.MutableState

import co.meldelia.core.model.ContactInfo
import co.meldelia.presentation.account.AccountViewModel
import co.meldelia.presentation.extension.dialPhoneNumber
import co.meldelia.presentation.journey.ui.nextstop.GoingToStopViewModel

import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.MapClickListenerNode

// What first, second and third hold depends on kind.
class TrackingActionTask(
    val first: Any?, val second: Any?, val third: Any?,
    val kind: Int,
) : () -> Any {
    /**
     * The casts to function types and to MutableState are unchecked, so a mismatched generic type
     * only fails later, when the value is used.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val service = second as AmplitudeTrackingService
                val identify = Identify(
                    locationPermissionStatus = first as Identify.LocationPermissionStatus?,
                )
                // A null userId is still passed on to identify.
                val userId = third as String?
                service.ampli.identify(userId, identify)
            }

            1 -> {
                val action = first as (AccountViewModel.AccountAction) -> Unit
                val contactInfo = second as ContactInfo
                val context = third as Context
                action(AccountViewModel.AccountAction.Call(contactInfo))
                // The Call action is dispatched even when the phone number is null. Only the dial
                // step is skipped in that case.
                contactInfo.phoneNumber?.let {
                    context.dialPhoneNumber(it)
                }
            }

            2 -> {
                val viewAction = first as (GoingToStopViewModel.ViewAction) -> Unit
                val effect = second as GoingToStopViewModel.ViewEffect.ShowSkippedStopDialog
                val viewEffect = third as MutableState<GoingToStopViewModel.ViewEffect?>
                viewAction(GoingToStopViewModel.ViewAction.OnSkipStop(effect.stop))
                // Cleared only after OnSkipStop has been dispatched.
                viewEffect.value = null
            }

            else -> return MapClickListenerNode(
                (first as MapApplier).map,
                second as GoogleMap.(Any?) -> Unit,
                third as Any,
            )
        }
        // Kinds 0, 1 and 2 all reach this line and return Unit.
        return Unit
    }
}
