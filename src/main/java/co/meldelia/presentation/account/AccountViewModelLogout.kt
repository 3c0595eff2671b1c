package co.meldelia.presentation.account

import co.meldelia.presentation.account.AccountViewModel.ErrorState
import timber.log.Timber

class AccountViewModelLogout (
    private val viewModel: AccountViewModel) {

    /**
     * A failure emits LOGOUT_FAILED and keeps the user on this screen; only success navigates
     * back.
     */
    suspend fun logout() = viewModel
        .userRepository
        .logout(false)
        .onFailure {
            Timber.w("Logout failed")
            viewModel.errorStates.emit(ErrorState.LOGOUT_FAILED)
        }
        .onSuccess {
            viewModel.navigator.popBackStack()
            Timber.i("Logout success")
        }
}
