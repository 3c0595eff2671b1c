package co.meldelia.presentation.report.booked

/**
 * Writes each query change straight into the view model's query flow, untrimmed.
 */
class RiderQueryChangeHandler(
    private val viewModel: RiderNotBookedViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.queryStateFlow.value = query
    }
}
