/*
 * Sends one report message and records the outcome. It first reads the business name from the job
 * stream, then sends the trimmed text with the form type's code. On success or failure, it logs
 * tracking events and sets the view model's dialogState to a matching thank-you or not-sent
 * dialog.
 */
package co.meldelia.presentation.report

import co.meldelia.driversapp.R
import kotlinx.coroutines.flow.first
import timber.log.Timber

class SendFormAction(private val text: String,private val model: ReportFormViewModel) {
    suspend operator fun invoke() {
        Timber.i("Send form. $text")
        val formDataState = model.formDataState
        // Only the first emission is taken. If there is no job, businessName is null and is passed
        // on as transportManager.
        val businessName = model.jobRepository.observeJobChanges()
            .first()?.businessName
        // The type code comes from the current form data, while the message is trimmed before
        // sending.
        val result = model.sendFeedBackUseCase.sendFeedBack(
            formDataState.value.type.code,
            text.trim()
        )

        // Each branch logs two events: a confirmation or error event, then a report event with
        // sentSuccessfully set to match.
        result.onSuccess {
            model.legacyTrackingService.trackIssueSentConfirmation()
            model.legacyTrackingService.trackIssueReported(
                issueType = model.reportType.label,
                customMessageIncluded = text.isNotEmpty(),
                sentSuccessfully = true,
                transportManager = businessName
            )
            model.dialogState.value = ReportFormViewModel.DialogData(
                R.string.thank_you,
                R.string.message_report_confimation_success
            )
        }.onFailure {
            model.legacyTrackingService.trackIssueSentError()
            model.legacyTrackingService.trackIssueReported(
                issueType = formDataState.value.type.label,
                customMessageIncluded = text.isNotEmpty(),
                sentSuccessfully = false,
                transportManager = businessName
            )
            model.dialogState.value = ReportFormViewModel.DialogData(
                R.string.massage_not_sent,
                R.string.message_report_confimation_error
            )
        }
    }
}
