/*
 * Turns each form data value into a ViewState built from its type's string resources and forwards
 * it downstream. ViewStateFlow wraps each collector in this class.
 */
package co.meldelia.presentation.report

import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(private val downstream: FlowCollector<ReportFormViewModel.ViewState>) :FlowCollector<ReportFormFragment.ReportFormData> {
    /**
     * notBookedMode is true only when the type is ReportType.NOT_BOOKED.
     */
    override suspend fun emit(value: ReportFormFragment.ReportFormData) {
        downstream.emit(
            ReportFormViewModel.ViewState(
                issueTitleText = value.type.secondaryHintRes,
                hintText = value.type.hintRes,
                toolbarTitleRes = value.type.secondaryTitleRes,
                notBookedMode = value.type is ReportType.NOT_BOOKED
            )
        )
    }
}
