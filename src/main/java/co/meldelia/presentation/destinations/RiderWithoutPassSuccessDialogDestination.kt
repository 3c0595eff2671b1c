package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import co.meldelia.presentation.report.ReportFormViewModel
import co.meldelia.presentation.report.common.sc2bwithoutpass.RiderWithoutPassSuccessDialog
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 *
 * Destination spec of the rider without pass success dialog
 *
 */
public object RiderWithoutPassSuccessDialogDestination : BaseRoute(),
    TypedDestinationSpec<RiderWithoutPassSuccessDialogDestinationNavArgs> {
  /**
   *
   * Raw string route of this destination
   *
   */
  override val route: String = "rider_without_pass_success_dialog/{riderName}"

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
  override val baseRoute: String = "rider_without_pass_success_dialog"

  /**
   *
   * Navigation arguments of this destination
   *
   */
  override val arguments: List<NamedNavArgument> = listOf(
    navArgument("riderName") {
      // riderName is the path segment of the route and maps to a non-null field of the NavArgs, so
      // it is declared as a non-nullable string.
      type = DestinationsStringNavType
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
  override fun argsFrom(bundle: Bundle?):
      RiderWithoutPassSuccessDialogDestinationNavArgs {
    val riderName =
        DestinationsStringNavType.safeGet(bundle,
        "riderName")
    // A missing riderName fails here with a RuntimeException, because the NavArgs cannot be built
    // with a null name.
    if (riderName == null) throw RuntimeException("'riderName' argument is mandatory, but was not present!")
    return RiderWithoutPassSuccessDialogDestinationNavArgs(
        riderName = riderName
    )
  }

  /**
   *
   * Navigation Function
   *
   */
  override fun invoke(navArgs: RiderWithoutPassSuccessDialogDestinationNavArgs): Direction =
      directionFor(navArgs.riderName)

  /**
   *
   * Navigation Function
   *
   */
  public fun directionFor(riderName: String): Direction = Direction("rider_without_pass_success_dialog/" +
      "${DestinationsStringNavType.serializeValue("riderName", riderName)}")


  /**
   *
   * Composable Content function to get the composable
   *
   */
  @Composable
  override fun DestinationScope<RiderWithoutPassSuccessDialogDestinationNavArgs>.Content() {
    val deps = buildDependencies()
    // The cast holds only while this destination's args are of this NavArgs type. Any other type
    // throws ClassCastException.
    val args =
        navArgs
    // The value obtained for ReportFormViewModel::class is cast to that type, so a value of
    // another type registered under that key fails here.
    RiderWithoutPassSuccessDialog(
        deps.require(co.meldelia.presentation.report.ReportFormViewModel::class) as ReportFormViewModel,
        destinationsNavigator, args.riderName)
  }

  /**
   *
   * toString implementation to identify a destination
   *
   */
  public override fun toString(): String = "RiderWithoutPassSuccessDialogDestination"
}
