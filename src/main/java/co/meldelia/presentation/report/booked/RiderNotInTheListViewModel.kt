/*
 * Holds the form state for entering a rider by first and last name and sends that entry through
 * the manual-entry use case. onSendClicked runs the submission in a coroutine and raises
 * isSubmitting while it runs. It then opens either a success dialog with the full name or an error
 * dialog, depending on the result.
 */
package co.meldelia.presentation.report.booked

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.meldelia.core.usecase.manualentry.ManualEntryUseCase
import co.meldelia.presentation.common.components.textfield.state.NotEmptyState
import co.meldelia.presentation.destinations.RiderNotBookedErrorDialogDestination
import co.meldelia.presentation.destinations.RiderNotBookedSuccessDialogDestination

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class RiderNotInTheListViewModel @Inject constructor(
    private val manualEntryUseCase: ManualEntryUseCase
) : ViewModel() {
    val firstNameState = NotEmptyState()
    val lastNameState = NotEmptyState()
    /**
     * This flag is true from the start of a submission until its navigation has been requested,
     * and false otherwise.
     */
    val isSubmitting = MutableStateFlow(false)

    fun onSendClicked(
        firstName: String,
        lastName: String,
        destinationsNavigator: DestinationsNavigator
    ) {
        // The coroutine runs in viewModelScope, so it is cancelled if the view model is cleared
        // while the call is still pending.
        viewModelScope.launch {
            Timber.d("onSendClicked firstName: $firstName lastName: $lastName")
            isSubmitting.emit(true)
            // The names are taken from the parameters as given; nothing here reads them from
            // firstNameState or lastNameState.
            val result = manualEntryUseCase.submitManualEntry(firstName, lastName)

            if (result.isSuccess) {
                Timber.tag("#MANUAL_ENTRY").d("rider report successfully sent to the api")
                // The dialog receives the names joined by one space. For example, "Ana" and "Diaz"
                // become "Ana Diaz".
                destinationsNavigator.navigate(RiderNotBookedSuccessDialogDestination("$firstName $lastName"))
            }

            if (result.isFailure) {
                Timber.tag("#MANUAL_ENTRY")
                    .d("rider report some error occurs when try to send it the first time")
                destinationsNavigator.navigate(RiderNotBookedErrorDialogDestination)
            }
            // The flag is reset only after a dialog has been requested, so the submitting state
            // covers the whole request.
            isSubmitting.emit(false)
        }
    }
}
