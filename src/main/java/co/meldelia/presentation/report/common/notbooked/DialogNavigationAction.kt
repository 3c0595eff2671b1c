/*
 * Turns a dialog button press into one navigation step followed by closing the report form. Being
 * a ()->Unit, an instance can be passed wherever a click handler is expected.
 */
package co.meldelia.presentation.report.common.notbooked

import co.meldelia.presentation.report.ReportFormViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

// Leaves the dialog through the navigator (way chosen by actionKind) and closes the report form.
class DialogNavigationAction(
    private val navigator: DestinationsNavigator,
    private val viewModel: ReportFormViewModel,
    private val actionKind: Int
):()->Unit {
    /**
     * Values for actionKind: 0 leaves through navigateUp and 1 pops the back stack.
     */
    companion object {
        const val ACTION_DISMISS = 0
        const val ACTION_OK = 1
    }

    override fun invoke() {
        when(actionKind) {
            ACTION_DISMISS -> {
                navigator.navigateUp()
                viewModel.close()
            }
            ACTION_OK -> {
                navigator.popBackStack()
                viewModel.close()
            }
            else -> {
                // Any other value, such as 2, takes the same pop-then-close path as ACTION_OK.
                navigator.popBackStack()
                viewModel.close()
            }
        }
    }
}
