/*
 * Holds the state of the report form screen: the form data taken from saved navigation arguments,
 * a view state derived from it, and a nullable dialog. Sending is handed to SendFormAction, which
 * reads the use case and repository exposed here and writes the result dialog back into
 * dialogState. Closing pops the back stack.
 */
package co.meldelia.presentation.report

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.usecase.SendFeedBackUseCase
import co.meldelia.core.usecase.SendFeedBackUseCaseImpl
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.navigation.NavigationStream
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

@HiltViewModel
class ReportFormViewModel @Inject constructor(
    sendFeedBackUseCase: SendFeedBackUseCaseImpl,
    jobRepository: JobRepositoryImpl,
    val navigationStream: NavigationStream,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * The constructor takes implementation classes, but they are exposed as interfaces so
     * SendFormAction can reach them.
     */
    val sendFeedBackUseCase: SendFeedBackUseCase = sendFeedBackUseCase
    val jobRepository: JobRepository = jobRepository

    // The form data arrives as the screen's mandatory "data" navigation argument.
    val formDataState: MutableStateFlow<ReportFormFragment.ReportFormData> =
        MutableStateFlow(
            savedStateHandle.get<ReportFormFragment.ReportFormData>("data")
                ?: throw RuntimeException("'data' argument is mandatory, but was not present!")
        )
    /**
     * This is read once at construction, so later changes to formDataState.value do not change it.
     */
    val reportType = formDataState.value.type

    /**
     * This is a cold flow. Each collector gets one ViewState per form data value, starting with
     * the current one.
     */
    val viewState = ViewStateFlow(formDataState)

    /**
     * Null means no dialog is shown. SendFormAction sets it once a send finishes.
     */
    val dialogState = MutableStateFlow<DialogData?>(null)
    val dialog: StateFlow<DialogData?> = dialogState

    fun close() {
        Timber.d("Close Form.")
        navigationStream.popBackStack()
    }

    fun onDialogDismissRequest() {
        dialogState.value = null
    }

    /**
     * The dialog is cleared before the screen is left.
     */
    fun onReportClicked() {
        dialogState.value = null
        close()
    }

    fun onSendClicked(message: String) {
        // The action receives this view model so it can write dialogState.
        execute { SendFormAction(message, this).invoke() }
    }

    data class ViewState(
        val issueTitleText: Int,
        val hintText: Int,
        val toolbarTitleRes: Int,
        val notBookedMode: Boolean
    )

    class DialogData(
        @StringRes val titleRes: Int,
        @StringRes val messageRes: Int
    ) : Serializable
}
