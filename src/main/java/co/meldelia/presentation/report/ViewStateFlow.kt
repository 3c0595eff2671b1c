package co.meldelia.presentation.report

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted form data to the view state shown by the report screen.
class ViewStateFlow(private val upstream: Flow<ReportFormFragment.ReportFormData>) :Flow<ReportFormViewModel.ViewState> {
    /**
     * Each collect subscribes to upstream anew and emits one view state per form data.
     */
    override suspend fun collect(collector: FlowCollector<ReportFormViewModel.ViewState>) {
        upstream.collect(ViewStateCollector(collector))
    }
}
