/*
 * Holds the account screen's state and turns its actions into work. Loading starts in init through
 * AccountViewModelLoader, and logout runs through AccountViewModelLogout; both receive the view
 * model itself, so they can reach its repositories, tracking service, viewState and errorStates.
 * The screen reads viewState, which starts at Loading, and listens to errorStates for one-off
 * failures such as LOGOUT_FAILED. Report requests go out through the shared NavigationStream.
 */
package co.meldelia.presentation.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import co.meldelia.core.model.ContactInfo
import co.meldelia.core.repository.UserRepository
import co.meldelia.core.tracking.TrackingServiceInterface
import co.meldelia.core.usecase.GetPhoneNumberOptionsUseCase
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.destinations.ReportDialogDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class AccountViewModel @Inject constructor(
    val userRepository: UserRepository,
    val contactRepository: GetPhoneNumberOptionsUseCase,
    val trackingService: TrackingServiceInterface,
    val navigator: NavigationStream,
) : ViewModel() {

    /**
     * A Compose state, so every write recomposes its readers; Loading and Success are the only
     * shapes it can take.
     */
    val viewState = mutableStateOf<ViewState>(ViewState.Loading)

    /**
     * No replay and one extra buffer slot: tryEmit succeeds while one event waits for a slow
     * collector, and events emitted while nobody collects are dropped.
     */
    val errorStates = MutableSharedFlow<ErrorState>(extraBufferCapacity = 1)

    init {
        // Runs once per view model instance, so loading is not repeated on configuration changes;
        // the job is cancelled when viewModelScope is cleared.
        viewModelScope.launch { AccountViewModelLoader(this@AccountViewModel).load() }
    }

    fun onAccountAction(action: AccountAction) {
        when (action) {
            // Logout runs in viewModelScope, so it is cancelled if the view model is cleared
            // before it finishes.
            AccountAction.Logout -> viewModelScope.launch { AccountViewModelLogout(this@AccountViewModel).logout() }
            // launchSingleTop stops a second tap from stacking another report dialog on top of one
            // already shown.
            AccountAction.ReportIssue -> navigator.navigate(
                ReportDialogDestination(ScreenType.DEFAULT),
                navOptions { launchSingleTop = true })
            is AccountAction.Call -> Timber.i("Calling ${action.contactInfo.name}")
        }
    }

    sealed class AccountAction {
        data object Logout : AccountAction()
        data object ReportIssue : AccountAction()
        data class Call(val contactInfo: ContactInfo) : AccountAction()
    }

    sealed class ViewState {
        data object Loading : ViewState()
        /**
         * Success carries the user info and the phone number options together, so both are
         * replaced in one state write.
         */
        data class Success(val userInfo: UserInfo, val phoneNumberOptions: List<ContactInfo>) : ViewState()
    }

    sealed class UserInfo {
        data class PhoneNumber(val phoneNumber: String) : UserInfo()
        data class Account(val name: String, val initials: String, val email: String, val phone: String?) : UserInfo()
    }

    enum class ErrorState {
        NONE,
        LOGOUT_FAILED,
    }
}
