/*
 * Handles two kinds of events for the password login screen, chosen by mode. In mode 0 it is a
 * keyboard action that moves focus and starts login; otherwise it is a top menu action that dials
 * a number or opens the report dialog. The context field holds a FocusRequester in mode 0 and a
 * Context otherwise, so the object passed in must match the mode.
 */
package co.meldelia.presentation.login.ui

import android.content.Context
import androidx.compose.ui.focus.FocusRequester
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.destinations.ReportDialogDestination
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.extension.dialPhoneNumber

// mode 0: keyboard "done" action on the password field, otherwise: top menu actions
internal class LoginPasswordActionHandler(
    private val context: Any,
    private val loginWithPasswordViewModel: LoginWithPasswordViewModel,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        if (mode == 0) {
            // The cast throws ClassCastException if mode 0 was built with anything other than a
            // FocusRequester.
            val focusRequester = context as FocusRequester
            focusRequester.requestFocus()

            loginWithPasswordViewModel.onLoginClicked()
        } else {
            val action = argument as DriverTopMenuViewActions
            // Only the call and report actions are handled, and any other menu action does
            // nothing.
            if (action is DriverTopMenuViewActions.CallTransportManager) {
                (context as Context).dialPhoneNumber(action.phoneNumber)
            } else if (action == DriverTopMenuViewActions.ShowReportMenu) {
                // The report dialog is opened with ScreenType.LOGIN, so it knows which screen it
                // came from.
                loginWithPasswordViewModel.navigationStream.navigate(ReportDialogDestination(ScreenType.LOGIN), null)
            }
        }
    }
}
