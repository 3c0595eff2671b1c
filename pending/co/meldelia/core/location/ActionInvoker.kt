/*
 * Performs one of eleven small tasks, chosen by an integer code, on an untyped receiver and
 * argument set at construction. The tasks fall into three kinds. Some stop listening: they
 * unregister location updates, a network callback or a preference listener. Some forward a value,
 * or an action built from one, to a UI callback held as the receiver. One turns two animated
 * floats into map coordinates. Each call reads only the three constructor fields, so one instance
 * can be invoked again and again.
 */
package co.meldelia.core.location

import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import app.callbacks.SwitchCallbacks
import app.lambda.unary.UnaryLambda
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.usecase.journey.ArrivalState
import co.meldelia.data.api.retry.RetryManager
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.endtrip.EndTripViewModel
import co.meldelia.presentation.journey.ui.nextstop.GoingToStopViewModel
import co.meldelia.presentation.journey.ui.toolbar.MenuItem
import co.meldelia.presentation.preferences.SharedPreferencesHelper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.model.LatLng

/**
 * Runs one of several unrelated operations chosen by action. Receiver and argument must have the
 * types that code expects, or the casts throw ClassCastException.
 */
class ActionInvoker(
    private val receiver: Any,
    private val action: Int,
    private val argument: Any
) : () -> Any {
    /**
     * Every branch returns Unit except 8, which returns a LatLng.
     */
    override fun invoke(): Any {
        // Any code outside 0 to 9, negatives included, reaches the else branch, which treats
        // receiver as a string callback and argument as a String.
        when (action) {
            0 -> {
                val receiver = receiver as LocationClient
                // Removal runs through an asynchronous Task, and the branch returns before it
                // finishes; only cancellation gets a listener here.
                receiver.client.removeLocationUpdates(argument as LocationCallback).addOnCanceledListener(SwitchCallbacks(16));
                return Unit
            }
            1 -> {
                val receiver = receiver as FusedLocationProviderClient
                // Success, cancel, failure and complete listeners are all attached, but Unit comes
                // back at once, so the caller never sees how removal ended.
                receiver.removeLocationUpdates(argument as LocationCallback).addOnSuccessListener(SuccessCallback(0, UnaryLambda(5))).addOnCanceledListener(SwitchCallbacks(17)).addOnFailureListener(SwitchCallbacks(18)).addOnCompleteListener(SwitchCallbacks(19));
                return Unit
            }
            // If connectivityManager is null, the safe call skips unregistering, and this branch
            // does nothing instead of throwing.
            2 -> {
                (receiver as RetryManager).connectivityManager?.unregisterNetworkCallback(argument as ConnectivityManager.NetworkCallback);
                return Unit
            }
            // Both ids come from the same EndTripEarlyAllowed state held in argument.
            3 -> {
                (receiver as Function1<EndTripViewModel.Action, Unit>).invoke(
                    EndTripViewModel.Action.EndTrip(
                        (argument as EndTripViewModel.ViewState.EndTripEarlyAllowed).journeyVehicleId,
                        (argument as EndTripViewModel.ViewState.EndTripEarlyAllowed).currentJourneyVehicleStopId
                    )
                );
                return Unit
            }
            // The callback runs before the flag is cleared, so if it throws, the state stays true.
            4 -> {
                (receiver as Function0<Unit>).invoke();
                (argument as MutableState<Boolean>).value = false;
                return Unit
            }
            5 -> {
                (receiver as Function1<JourneyStop, Unit>).invoke(argument as JourneyStop);
                return Unit
            }
            // Only the stop id is taken from the arrival state, and it is wrapped as a
            // geofence-entry cancellation.
            6 -> {
                (receiver as Function1<GoingToStopViewModel.ViewAction, Unit>).invoke(
                    GoingToStopViewModel.ViewAction.GeofenceEntryCancelled(
                        (argument as ArrivalState).journeyVehicleStopId
                    )
                );
                return Unit
            }
            7 -> {
                (receiver as Function1<DriverTopMenuViewActions, Unit>).invoke((argument as MenuItem).action);
                return Unit
            }
            // For example, a receiver at 51.5f and an argument at 2.25f give LatLng(51.5, 2.25);
            // LatLng also clamps latitude into -90 to 90.
            8 -> {
                // Receiver's value becomes the latitude and argument's value the longitude.
                return LatLng((receiver as Animatable<Float, *>).value.toDouble(), (argument as Animatable<Float, *>).value.toDouble());
            }
            // Removal only takes effect when argument is the same listener that was registered on
            // these preferences.
            9 -> {
                (receiver as SharedPreferencesHelper).sharedPreferences.unregisterOnSharedPreferenceChangeListener(argument as SharedPreferences.OnSharedPreferenceChangeListener);
                return Unit
            }
            else -> {
                (receiver as Function1<String, Unit>).invoke(argument as String);
                return Unit
            }
        }
    }
}
