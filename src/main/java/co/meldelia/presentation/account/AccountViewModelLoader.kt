/*
 * Fills AccountViewModel's viewState from the user flow and the phone-number-option flow, turning
 * each recognised user variant into a Success state.
 */
package co.meldelia.presentation.account

import co.meldelia.core.model.User
import co.meldelia.presentation.account.AccountViewModel.UserInfo
import co.meldelia.presentation.account.AccountViewModel.ViewState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import timber.log.Timber

class AccountViewModelLoader (
    private val viewModel: AccountViewModel) {

    /**
     * combine emits only after both flows have emitted once, and again on each later change. Any
     * other user type throws; catch logs the exception and ends collection. viewState then keeps
     * its last value and load returns.
     */
    suspend fun load() = combine(
        viewModel.userRepository.userFlow,
        viewModel.contactRepository.getPhoneNumberOptions(false)
    ) { user, contacts ->
        when (user) {
            is User.LoggedIn -> ViewState.Success(
                UserInfo.PhoneNumber(user.displayNumber),
                contacts
            )

            is User.Personal,
            is User.PersonalNotVerified,
            is User.Shared -> ViewState.Success(
                UserInfo.Account(user.userName, user.userInitials, user.email.orEmpty(), user.displayNumber),
                contacts
            )

            else -> throw IllegalStateException("User is not logged in")
        }
    }
        .catch { Timber.d(it) }
        .collect { viewModel.viewState.value = it }
}
