/*
 * Sends the chosen rider as a NOT_BOOKED feedback report and then goes to the success or error
 * dialog. submitButtonEnabledFlow is raised for the whole request so that state reports loading.
 */
package co.meldelia.presentation.report.booked

import androidx.lifecycle.viewModelScope
import co.meldelia.presentation.destinations.RiderNotBookedErrorDialogDestination
import co.meldelia.presentation.destinations.RiderNotBookedSuccessDialogDestination
import co.meldelia.presentation.report.ReportType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.launch
import timber.log.Timber

fun RiderNotBookedViewModel.onSendClicked(
    navigator: DestinationsNavigator,
) {
    viewModelScope.launch {
        Timber.d("onSendClicked")
        // With no rider chosen, nothing is sent and the flag is never raised.
        val selectedRiderResult = selectedRiderFlow.value ?: return@launch
        submitButtonEnabledFlow.emit(true)
        // A rider named "ab" with id "7" gives the message "ab (rider_id: 7)".
        sendFeedBackUseCaseImpl.sendFeedBack(
            title = ReportType.NOT_BOOKED.code,
            message = "${selectedRiderResult.name} (rider_id: ${selectedRiderResult.riderId})",
        ).onFailure {
            Timber.d(it)
            navigator.navigate(RiderNotBookedErrorDialogDestination)
        }.onSuccess {
            Timber.d("onSendClicked success")
            navigator.navigate(
                direction = RiderNotBookedSuccessDialogDestination(
                    riderName = selectedRiderResult.name,
                )
            )
        }.onComplete {
            // Runs after either outcome, so loading clears even when the error dialog is shown.
            submitButtonEnabledFlow.emit(false)
        }
    }
}
