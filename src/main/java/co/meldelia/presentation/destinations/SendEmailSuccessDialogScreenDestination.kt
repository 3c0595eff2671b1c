package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import co.meldelia.presentation.forgortpassword.SendEmailSuccessDialogScreen

/**
 *
 * Destination spec of the send email success dialog screen
 *
 */
public object SendEmailSuccessDialogScreenDestination : BaseRoute(), DirectionDestinationSpec {
  /**
   *
   * Raw string route of this destination
   *
   */
  override val route: String = "send_email_success_dialog_screen"

  /**
   *
   * Style of this destination
   *
   */
  override val style: DestinationStyle = DestinationStyle.Dialog.Default

  /**
   *
   * Route of this destination without its path params
   *
   */
  override val baseRoute: String = "send_email_success_dialog_screen"

  /**
   *
   * Navigation arguments of this destination
   *
   */
  override val arguments: List<NamedNavArgument> = emptyList()

  /**
   *
   * Deep links of this destination
   *
   */
  override val deepLinks: List<NavDeepLink> = emptyList()

  /**
   *
   * Function to get type safe args
   *
   */
  override fun argsFrom(bundle: Bundle?): Unit {
    // No arguments are declared, so nothing is read from the bundle and Unit is the only args
    // value.
    return Unit
  }

  /**
   *
   * Navigation Function
   *
   */
  override fun invoke(navArgs: Unit): Direction = this

  /**
   *
   * Composable Content function to get the composable
   *
   */
  @Composable
  override fun DestinationScope<Unit>.Content() {
    // This dialog gets no route arguments. The only input passed in comes from the scope.
    SendEmailSuccessDialogScreen(destinationsNavigator)
  }

  /**
   *
   * toString implementation to identify a destination
   *
   */
  public override fun toString(): String = "SendEmailSuccessDialogScreenDestination"
}
