/*
 * Drives the phone verification screen: it reads a mandatory phone number from saved state, starts
 * the SMS retriever and requests a first code as soon as it is created. A six-digit code, whether
 * typed or read from the shared SmsStream, is sent to UserRepository for verification. On success
 * it navigates to the upcoming jobs screen and clears the back stack. Each failure is tracked and
 * published through errorMessageState for the UI. The SMS stream is emptied before listening and
 * after every received code, so an old code is not handled twice.
 */
package co.meldelia.presentation.login.ui

import android.content.Context
import androidx.annotation.Keep
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import co.meldelia.core.auth.SmsStream
import co.meldelia.core.exception.RequestVerificationCodeBlockedException
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.model.User
import co.meldelia.core.repository.UserRepository
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.destinations.UpcomingJobsScreenDestination
import co.meldelia.presentation.login.tracker.LoginFlowTracker
import com.google.android.gms.auth.api.phone.SmsRetriever
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class VerifyPhoneNumberViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val userRepository: UserRepository,
    val smsStream: SmsStream,
    val loginFlowTracker: LoginFlowTracker,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    override val screenType = ScreenType.VERIFY_PHONE
    /**
     * Creating the view model throws if the argument is absent. Nothing here reassigns the backing
     * flow, so the later `!!` reads of this value rely on that check.
     */
    val phoneNumberState: StateFlow<PhoneNumber?> = MutableStateFlow(
        savedStateHandle.get<PhoneNumber>("phoneNumber")
            ?: throw RuntimeException("'phoneNumber' argument is mandatory, but was not present!"))
    /**
     * Null means no error is shown; clearCode resets it.
     */
    val errorMessageState = MutableStateFlow<ErrorMessage?>(null)
    /**
     * Holds digits only. An empty value means the user has typed nothing, which lets an SMS code
     * fill it in.
     */
    val codeState = mutableStateOf("")

    init {
        SmsRetriever.getClient(context).let { client ->
            Timber.i("Registering sms listener.")

            // Drop any code still held in the stream before listening
            Timber.d("Clearing sms code stream... Success: ${smsStream.smsState.tryEmit(null)}")

            client.startSmsRetriever()
                .addOnSuccessListener { SmsRetrieverCallback(this, 0).invoke(it) }
                .addOnFailureListener { Timber.e(it) }
        }
        // Sends the first request with resend false, so the code is requested without any user
        // action.
        execute { requestCode(false) }
    }

    suspend fun onSmsRetrieverStarted() {
        Timber.i("Subscribing to sms stream.")
        // With collectLatest, a newer code cancels the handling of an older one that is still
        // running.
        smsStream.asFlow()
            .collectLatest { receivedSmsCode ->
                Timber.i("SMS code received.")
                Timber.d("Clearing sms code stream... Success: ${smsStream.smsState.tryEmit(null)}")
                // Only an empty field is filled automatically, so a code the user is typing is not
                // overwritten.
                if (codeState.value.isEmpty()) onCodeEntered(receivedSmsCode!!)
            }
    }

    fun clearCode() {
        errorMessageState.tryEmit(null)
        codeState.value = ""
    }

    fun onBackPressed() {
        viewModelScope.launch {
            // A logged-out user simply goes back. Otherwise it opens upcoming jobs, and
            // launchSingleTop avoids stacking a second copy of that screen.
            if (userRepository.userFlow.firstOrNull() is User.LoggedOut) { appNavStream.popBackStack() }
            else { appNavStream.navigate(UpcomingJobsScreenDestination, navOptions { launchSingleTop = true }) }
        }
    }

    fun onResendClicked() {
        execute {
            loginFlowTracker.trackResendCodeTapped()
            phoneNumberState.value
                ?.run {
                    requestCode(true)
                }
        }
    }

    fun onCodeEntered(text: String) {
        // Non-digits are stripped, so "123-456" becomes "123456", which has length 6 and starts
        // verification. "12345" only updates the state.
        codeState.value = text.filter { it.isDigit() }.trim()
        if (codeState.value.length == 6) {
            execute {
                loginFlowTracker.trackCodeEntered()
                userRepository.verifyPhoneNumber(
                        phoneNumber = phoneNumberState.value!!,
                        userId = userRepository.getUser().userIdHeader,
                        code = codeState.value
                    )
                    .onSuccess {
                        Timber.i("Verification successful.")
                        loginFlowTracker.trackVerifyNumberSuccess()
                        // popUpTo(0) inclusive removes the whole back stack, so Back cannot return
                        // to the login flow.
                        appNavStream.navigate(
                            UpcomingJobsScreenDestination,
                            navOptions { popUpTo(0) { inclusive = true } }
                        )
                    }
                    .onFailure {
                        Timber.i("Verification failure. $it")
                        // Every verification failure is reported as INVALID, whatever its cause.
                        loginFlowTracker.trackVerifyNumberFailed((ErrorMessage.INVALID))
                        errorMessageState.tryEmit(ErrorMessage.INVALID)
                    }
            }
        }
    }

    @Keep
    sealed class ErrorMessage {
        object UNKNOWN : ErrorMessage()
        object INVALID : ErrorMessage()
        data class BLOCKED(val minutes: Long) : ErrorMessage()
    }

    private suspend fun requestCode(resend: Boolean) {
        // Requests use userId, while verification uses userIdHeader.
        userRepository.requestCode(phoneNumber = phoneNumberState.value!!,
                                   userId = userRepository.getUser().userId,
                                   resend = resend)
            .onFailure {
                when (it) {
                    is RequestVerificationCodeBlockedException -> {
                        // retryDelay is read as epoch seconds and the current time is subtracted.
                        // A block ending 150 s from now gives 150,000 ms, which truncates to 2
                        // minutes.
                        val blockingTime = TimeUnit.SECONDS.toMillis(it.retryDelay) - System.currentTimeMillis()
                        // A remaining time under a minute, or one already past, truncates to 0 or
                        // below and is raised to 1.
                        val minutes = maxOf(1L, TimeUnit.MILLISECONDS.toMinutes(blockingTime))
                        loginFlowTracker.trackVerifyNumberFailed(ErrorMessage.BLOCKED(minutes))
                        errorMessageState.value = ErrorMessage.BLOCKED(minutes)
                    }
                    else -> {
                        loginFlowTracker.trackVerifyNumberFailed(ErrorMessage.UNKNOWN)
                        errorMessageState.value = ErrorMessage.UNKNOWN
                    }
                }
            }
            .onSuccess { Timber.i("Successfully requested verification SMS") }
    }
}
