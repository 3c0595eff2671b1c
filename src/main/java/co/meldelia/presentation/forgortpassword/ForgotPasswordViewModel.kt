/*
 * Backs the forgot-password screen: the UI edits emailState and calls onSendEmailClicked, directly
 * or through SendEmailKeyboardAction. With a valid email, a click logs a tracking event, raises
 * isLoading, sends the address to the password-request use case and opens the success dialog,
 * clearing isLoading when the request completes.
 */
package co.meldelia.presentation.forgortpassword

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.meldelia.core.tracking.TrackingService
import co.meldelia.core.usecase.RequestPasswordUseCase
import co.meldelia.core.usecase.RequestPasswordUseCaseImpl
import co.meldelia.presentation.common.components.textfield.state.EmailState
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.destinations.SendEmailSuccessDialogScreenDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
   requestPasswordUseCase: RequestPasswordUseCaseImpl,
   private val trackingService: TrackingService,
   private val navigationStream: NavigationStream
) : ViewModel() {

   private val requestPasswordUseCase: RequestPasswordUseCase = requestPasswordUseCase

   val emailState = mutableStateOf(EmailState())
   val isLoading = MutableStateFlow(false)

   fun onSendEmailClicked() {
      viewModelScope.launch {
         Timber.d("Send email clicked.")
         // An invalid email makes the click do nothing: no tracking, no loading flag and no
         // request.
         if (emailState.value.isValid()) {
            val email = emailState.value.getText()
            trackingService.trackEvent(
               "driver_password_reset_requested",
               "forgot_password_email" to email
            )
            isLoading.value = true
            requestPasswordUseCase.requestPassword(emailState.value.getText())
               .onSuccess {
                  navigationStream.navigate(SendEmailSuccessDialogScreenDestination, null)
               }
               .onFailure {
                  // Failure opens the same dialog as success, so the user sees no difference
                  // between the two outcomes.
                  navigationStream.navigate(SendEmailSuccessDialogScreenDestination, null)
               }
               .onComplete {
                  // Clears the flag that was raised before the request.
                  isLoading.value = false
               }
         }

      }
   }

}
