/*
 * Click handler for the success dialog's dismiss button; its single BACK_TO_LOGIN action pops the
 * back stack through ForgotPasswordScreenDestination inclusive, leaving the forgot-password flow.
 */
package co.meldelia.presentation.forgortpassword

import co.meldelia.presentation.destinations.ForgotPasswordScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class SendEmailDialogAction(
   private val navigator: DestinationsNavigator,
   private val action: Action
) : () -> Unit {

   enum class Action {
      BACK_TO_LOGIN
   }

   override fun invoke() {
      when (action) {
         Action.BACK_TO_LOGIN -> navigator.popBackStack(ForgotPasswordScreenDestination, inclusive = true)
      }
   }

}
