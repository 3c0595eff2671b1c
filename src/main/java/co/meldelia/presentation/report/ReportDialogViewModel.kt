/*
 * Builds the list of report options for a report dialog from the screen type in saved state and
 * from whether the current job is scan-to-board. The screen type is read once, when the ViewModel
 * is built. The init block collects job changes and recomputes the list on each change. The result
 * is published through a read-only StateFlow. Phone options come from the first emission of the
 * phone-number use case.
 */
package co.meldelia.presentation.report

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.meldelia.core.model.ContactInfo
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.usecase.GetPhoneNumberOptionsUseCase
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.ScreenType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ReportDialogViewModel @Inject constructor(
    jobRepository: JobRepositoryImpl,
    private val getPhoneNumberOptions: GetPhoneNumberOptionsUseCase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Construction throws a RuntimeException when the "type" argument is missing, so the dialog
     * must always be opened with a screen type.
     */
    override val screenType: ScreenType = savedStateHandle.get<ScreenType>("type")
        ?: throw RuntimeException("'type' argument is mandatory, but was not present!")

    private val mutableReportOptions = MutableStateFlow<List<ReportType>>(emptyList())
    val reportOptions: StateFlow<List<ReportType>> = mutableReportOptions
    
    /**
     * Starts as null until the repository emits, and keeps the upstream active for 5 seconds after
     * the last subscriber leaves.
     */
    val currentJob = jobRepository.observeJobChanges().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    init {
        viewModelScope.launch {
            // collectLatest cancels an option computation that is still suspended on phone numbers
            // when a newer job arrives, so a stale list cannot overwrite a newer one; a null job
            // counts as not scan-to-board.
            currentJob.collectLatest { job ->
                val isScanToBoard = job?.isScanToBoard ?: false
                mutableReportOptions.value = getReportOptionsForScreen(screenType, isScanToBoard)
            }
        }
    }
    
    private suspend fun getReportOptionsForScreen(screenType: ScreenType, isScanToBoard: Boolean): List<ReportType> {
        val options: List<ReportType> = when (screenType) {
            ScreenType.JOURNEY,
            ScreenType.JOB_PREVIEW -> phoneNumberOptions(
                screenType == ScreenType.JOURNEY || screenType == ScreenType.JOB_PREVIEW
            ) + listOf(ReportType.NFC_TEST)

            ScreenType.LOGIN,
            ScreenType.VERIFY_PHONE -> listOf(
                ReportType.APP,
                ReportType.OTHER,
                ReportType.NFC_TEST
            )

            ScreenType.UPCOMING_JOBS -> {
                mutableListOf<ReportType>(
                    ReportType.RIDER,
                    ReportType.NOT_BOOKED,
                    ReportType.DELAY,
                    ReportType.APP,
                    ReportType.OTHER
                ).also { options ->
                    if (isScanToBoard) {
                        // Scan-to-board jobs report boarding without a pass instead of "not booked"
                        val index = options.indexOf(ReportType.NOT_BOOKED)
                        if (index >= 0) options[index] = ReportType.RIDER_BOARDING_WITHOUT_PASS
                    }
                }
            }

            // The DEFAULT screen offers no report options.
            ScreenType.DEFAULT -> emptyList()
        }
        // For a scan-to-board job, any NOT_BOOKED entry is removed from the final list, whichever
        // branch built it; for example, UPCOMING_JOBS gives RIDER, RIDER_BOARDING_WITHOUT_PASS,
        // DELAY, APP, OTHER.
        return if(isScanToBoard) options.filterNot { it == ReportType.NOT_BOOKED } else options
    }

    /**
     * Only the first emission of the use case's flow is taken, so later phone-number changes show
     * up only when the job flow emits again.
     */
    private suspend fun phoneNumberOptions(showMeldeliaDriverOption: Boolean): List<ReportType.PHONE> =
        getPhoneNumberOptions.getPhoneNumberOptions(showMeldeliaDriverOption).first().map { ReportType.PHONE(it) }

    /**
     * The tracking call runs in viewModelScope, so it is cancelled if the ViewModel is cleared
     * first.
     */
    fun onCallMeldeliaClicked(contact: ContactInfo) {
        viewModelScope.launch {
            legacyTrackingService.trackIssueReported("Phone ${contact.name}", false, true, contact.name)
        }
    }
}
