/*
 * Adapts ReportFormViewModel.close into a function value that takes no arguments.
 */
package co.meldelia.presentation.report

internal class ReportFormActionLambda(
    private val viewModel: ReportFormViewModel,
    private val id: Int
) : () -> Unit {
    override operator fun invoke() {
        // Every id, listed or not, runs the same close call, so id never changes the behavior.
        when (id) {
            0 -> viewModel.close()
            1 -> viewModel.close()
            2 -> viewModel.close()
            3 -> viewModel.close()
            else -> viewModel.close()
        }
    }
}
