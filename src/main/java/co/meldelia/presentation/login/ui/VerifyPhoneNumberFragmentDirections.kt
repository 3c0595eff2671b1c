package co.meldelia.presentation.login.ui

/**
 * This holds no actions, and the private constructor prevents instantiation.
 */
internal class VerifyPhoneNumberFragmentDirections private constructor() {
    companion object
}
