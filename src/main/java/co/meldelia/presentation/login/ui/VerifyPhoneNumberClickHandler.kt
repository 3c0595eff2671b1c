/*
 * Click callback for VerifyPhoneNumberFragment in which mode picks the action. Mode 0 resends the
 * code and mode 4 pops the back stack, while every other value, 1 to 3 included, clears the
 * entered code.
 */
package co.meldelia.presentation.login.ui

internal class VerifyPhoneNumberClickHandler(
    private val verifyPhoneNumberFragment: VerifyPhoneNumberFragment,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> { verifyPhoneNumberFragment.viewModel.onResendClicked() }
            1 -> { verifyPhoneNumberFragment.viewModel.clearCode() }
            2 -> { verifyPhoneNumberFragment.viewModel.clearCode() }
            3 -> { verifyPhoneNumberFragment.viewModel.clearCode() }
            // Back navigation goes through the fragment's navigationStream, not through its view
            // model.
            4 -> { verifyPhoneNumberFragment.navigationStream.popBackStack() }
            else -> { verifyPhoneNumberFragment.viewModel.clearCode() }
        }
    }
}
