/*
 * Passes a value from a one-argument callback into the login fragment. The integer code fixed at
 * construction decides how the value is cast: code 0 treats it as a Boolean for the progress
 * state, code 1 as a string resource id for the phone error, and any other code as a top-menu
 * action. A value of the wrong type throws ClassCastException.
 */
package co.meldelia.presentation.login.ui

import android.view.View
import co.meldelia.driversapp.R
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.extension.dialPhoneNumber
import co.meldelia.presentation.extension.setViewVisible
import timber.log.Timber

class LoginFragmentHandler(private val loginFragment: LoginFragment, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                loginFragment.updateProgress(value as Boolean)
            }
            1 -> {
                val error = value as Int
                Timber.d("show error $error")
                // The placeholder error only switches the field into its error state; the message goes to tvPhoneHint
                loginFragment.binding.inputLayoutPhoneNumber.isErrorEnabled = true
                loginFragment.binding.inputLayoutPhoneNumber.error = "fake"
                loginFragment.binding.inputLayoutPhoneNumber.errorIconDrawable = null
                // Hides the layout's own error text view so the placeholder text never shows; the
                // safe call skips this if the view is not found.
                loginFragment.binding.inputLayoutPhoneNumber.findViewById<View>(R.id.textinput_error)?.setViewVisible(false)
                loginFragment.binding.tvPhoneHint.setViewVisible(true)
                loginFragment.binding.tvPhoneHint.text = loginFragment.getString(error)
            }
            else -> {
                // Any action other than calling the transport manager or showing the report menu
                // is ignored.
                when (val action = value as DriverTopMenuViewActions) {
                    is DriverTopMenuViewActions.CallTransportManager -> {
                        loginFragment.requireContext().dialPhoneNumber(action.phoneNumber)
                    }
                    is DriverTopMenuViewActions.ShowReportMenu -> {
                        loginFragment.viewModel.showReportDialog()
                    }
                    else -> {}
                }
            }
        }
    }
}
