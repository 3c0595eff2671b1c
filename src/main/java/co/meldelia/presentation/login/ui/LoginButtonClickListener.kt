/*
 * On click, passes the fragment's selected dialing code, the phone number trimmed and stripped of
 * one leading zero, and the country name code to login.
 */
package co.meldelia.presentation.login.ui

import android.view.View

class LoginButtonClickListener(private val vm: LoginViewModel, private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.run {
        vm.login(
                binding.countryCodePicker.selectedCountryCodeAsInt,
                binding.inputTextPhoneNumber.text.toString().trim().removePrefix("0"),
                binding.countryCodePicker.selectedCountryNameCode
        ) }
    }
}
