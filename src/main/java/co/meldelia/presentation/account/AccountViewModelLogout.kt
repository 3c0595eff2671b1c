package co.meldelia.presentation.account

import co.meldelia.presentation.account.AccountViewModel.ErrorState
import timber.log.Timber

class AccountViewModelLogout (
    private val viewModel: AccountViewModel) {

    /**
     * A failure emits LOGOUT_FAILED and keeps the user on this screen; on success the cleared user
     * makes MainActivity's LogoutEffect replace the stack with the login screen.
     */
    suspend fun logout() = viewModel
        .userRepository
        .logout(false)
        .onFailure {
            Timber.w("Logout failed")
            viewModel.errorStates.emit(ErrorState.LOGOUT_FAILED)
        }
        .onSuccess {
            Timber.i("Logout success")
        }
}
