package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import co.meldelia.core.model.PhoneNumber
import co.meldelia.presentation.common.transitions.Fade
import co.meldelia.presentation.navgraph.VerifyPhoneNumberScreen
import co.meldelia.presentation.navtype.phoneNumberNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 *
 * Destination spec of the verify phone number screen
 *
 */
public object VerifyPhoneNumberScreenDestination : BaseRoute(),
    TypedDestinationSpec<VerifyPhoneNumberScreenDestinationNavArgs> {
  /**
   *
   * Raw string route of this destination
   *
   */
  override val route: String = "verify_phone_number_screen/{phoneNumber}"

  /**
   *
   * Style of this destination
   *
   */
  override val style: DestinationStyle = Fade

  /**
   *
   * Route of this destination without its path params
   *
   */
  override val baseRoute: String = "verify_phone_number_screen"

  /**
   *
   * Navigation arguments of this destination
   *
   */
  override val arguments: List<NamedNavArgument> = listOf(
    navArgument("phoneNumber") {
      // PhoneNumber is a custom type, so directionFor writes it into the path through the
      // serializer of phoneNumberNavType instead of as a plain string.
      type = phoneNumberNavType
      nullable = false
    }
  )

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
  override fun argsFrom(bundle: Bundle?): VerifyPhoneNumberScreenDestinationNavArgs {
    val phoneNumber = phoneNumberNavType.safeGet(bundle,
        "phoneNumber")
    // phoneNumber is the only path argument and a non-null NavArgs field, so its absence fails
    // here with a RuntimeException.
    if (phoneNumber == null) throw RuntimeException("'phoneNumber' argument is mandatory, but was not present!")
    return VerifyPhoneNumberScreenDestinationNavArgs(
        phoneNumber = phoneNumber
    )
  }

  /**
   *
   * Navigation Function
   *
   */
  override fun invoke(navArgs: VerifyPhoneNumberScreenDestinationNavArgs): Direction =
      directionFor(navArgs.phoneNumber)

  /**
   *
   * Navigation Function
   *
   */
  public fun directionFor(phoneNumber: PhoneNumber): Direction =
      Direction("verify_phone_number_screen/" + "${encodeForRoute(phoneNumberNavType.serializer.toRouteString(phoneNumber))}")


  /**
   *
   * Composable Content function to get the composable
   *
   */
  @Composable
  override fun DestinationScope<VerifyPhoneNumberScreenDestinationNavArgs>.Content() {
    // The cast holds only while the scope's args are of this NavArgs type. Any other type throws
    // ClassCastException.
    val args =
        navArgs
    VerifyPhoneNumberScreen(args.phoneNumber)
  }

  /**
   *
   * toString implementation to identify a destination
   *
   */
  public override fun toString(): String = "VerifyPhoneNumberScreenDestination"
}
