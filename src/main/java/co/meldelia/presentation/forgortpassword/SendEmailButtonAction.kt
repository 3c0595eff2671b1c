package co.meldelia.presentation.forgortpassword

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import co.meldelia.presentation.common.navigation.openAppSettings
import co.meldelia.presentation.destinations.ForgotPasswordScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Behaviour depends only on which constructor ran, that is, on the argument order.
 */
class SendEmailButtonAction : () -> Unit {
   // Selects the action run by invoke; set by the constructor that was used
   private val factory: Int
   private val navigator: DestinationsNavigator
   private val context: Context

   /**
    * Context first: invoke opens app settings, then pops the back stack.
    */
   constructor(context: Context, navigator: DestinationsNavigator) {
      this.factory = 1
      this.navigator = navigator
      this.context = context
   }

   /**
    * Navigator first: invoke leaves the flow and opens an email app.
    */
   constructor(navigator: DestinationsNavigator, context: Context) {
      this.factory = 0
      this.navigator = navigator
      this.context = context
   }

   override fun invoke() {
      when (factory) {
         0 -> {
            // Navigation runs after the intent, so the stack is popped only once an email app
            // has started.
            Intent(Intent.ACTION_MAIN).apply {
               addCategory(Intent.CATEGORY_APP_EMAIL)
            }.also { emailIntent ->
               try {
                  context.startActivity(emailIntent)
               } catch (e: ActivityNotFoundException) {
                  return
               }
            }
            navigator.popBackStack(ForgotPasswordScreenDestination, inclusive = true)
         }
         else -> {
            openAppSettings(context)
            navigator.popBackStack()
         }
      }
   }
}
