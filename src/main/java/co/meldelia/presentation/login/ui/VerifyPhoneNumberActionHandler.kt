/*
 * Routes VerifyPhoneNumberFragment events by mode. In mode 0 a top menu action either dials the
 * transport manager's number or shows the report dialog through the view model. In any other mode
 * the argument is the typed code, which goes to onCodeEntered.
 */
package co.meldelia.presentation.login.ui

import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.extension.dialPhoneNumber

// mode 0: top menu actions, otherwise: code text changes
internal class VerifyPhoneNumberActionHandler(
    private val verifyPhoneNumberFragment: VerifyPhoneNumberFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(actions: Any?) {
        if (mode == 0) {
            val action = actions as DriverTopMenuViewActions
            // Actions other than these two fall through to Unit and are ignored.
            when (action) {
                is DriverTopMenuViewActions.CallTransportManager -> {
                    // requireContext throws if the fragment is not attached when the action
                    // arrives.
                    verifyPhoneNumberFragment.requireContext().dialPhoneNumber(action.phoneNumber)
                }
                DriverTopMenuViewActions.ShowReportMenu -> {
                    verifyPhoneNumberFragment.viewModel.showReportDialog()
                }
                else -> Unit
            }
        } else {
            val code = actions as String
            // Each change in the code text is forwarded as it stands, with no length check here.
            verifyPhoneNumberFragment.viewModel.onCodeEntered(code)
        }
    }
}
