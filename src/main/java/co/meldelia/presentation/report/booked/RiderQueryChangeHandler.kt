package co.meldelia.presentation.report.booked

/**
 * Writes each query change straight into the view model's query flow, untrimmed, and clears the
 * selected rider.
 */
class RiderQueryChangeHandler(
    private val viewModel: RiderNotBookedViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.queryStateFlow.value = query
        viewModel.selectedRiderFlow.value = null
    }
}
