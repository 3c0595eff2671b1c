/*
 * Defines the navigation destination for the service type info screen, shown in the
 * FullscreenDialog style, with a required JobType path segment and an optional driverId query
 * parameter. directionFor turns typed values into a route string: jobType goes through
 * jobTypeNavType's serializer and encodeForRoute, and driverId becomes the query value. argsFrom
 * reads both values back out of a Bundle into ServiceTypeInfoScreenDestinationNavArgs. invoke
 * forwards typed args to directionFor, and Content hands the decoded args to
 * ServiceTypeInfoScreen.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import co.meldelia.core.model.JobType
import co.meldelia.presentation.common.navigation.destinationstyles.FullscreenDialog
import co.meldelia.presentation.navgraph.ServiceTypeInfoScreen
import co.meldelia.presentation.navtype.jobTypeNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 *
 * Destination spec of the service type info screen
 *
 */
public object ServiceTypeInfoScreenDestination : BaseRoute(),
    TypedDestinationSpec<ServiceTypeInfoScreenDestinationNavArgs> {
  /**
   *
   * Raw string route of this destination
   *
   */
  override val route: String = "service_type_info_screen/{jobType}?driverId={driverId}"

  /**
   *
   * Style of this destination
   *
   */
  override val style: DestinationStyle = FullscreenDialog

  /**
   *
   * Route of this destination without its path and query params
   *
   */
  override val baseRoute: String = "service_type_info_screen"

  /**
   *
   * Navigation arguments of this destination
   *
   */
  override val arguments: List<NamedNavArgument> = listOf(navArgument("jobType") {
      // The same jobTypeNavType serializes jobType in directionFor and reads it in argsFrom, so
      // both sides share one string format.
      type = jobTypeNavType
      nullable = false
  }, navArgument("driverId") {
      // Declared nullable with a null default, so a route without a driverId value still matches
      // and the screen receives null.
      type = DestinationsStringNavType
      nullable = true
      defaultValue = null
  })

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
  override fun argsFrom(bundle: Bundle?): ServiceTypeInfoScreenDestinationNavArgs {
    val jobType = jobTypeNavType.safeGet(bundle,
        "jobType")
    // A missing jobType throws instead of going on, because the NavArgs class declares jobType
    // non-null.
    if (jobType == null) throw RuntimeException("'jobType' argument is mandatory, but was not present!")
    // driverId gets no null check; when it is absent it stays null and is passed through as is.
    val driverId =
        DestinationsStringNavType.safeGet(bundle, "driverId")
    return ServiceTypeInfoScreenDestinationNavArgs(
        jobType = jobType,
        driverId = driverId
    )
  }

  /**
   *
   * Navigation Function
   *
   */
  override fun invoke(navArgs: ServiceTypeInfoScreenDestinationNavArgs): Direction =
      directionFor(navArgs.jobType, navArgs.driverId)

  /**
   *
   * Navigation Function
   *
   */
  public fun directionFor(jobType: JobType, driverId: String?): Direction =
      Direction("service_type_info_screen/" + "${encodeForRoute(jobTypeNavType.serializer.toRouteString(jobType))}" + "?driverId=" + "${DestinationsStringNavType.serializeValue("driverId", driverId)}")


  /**
   *
   * Composable Content function to get the composable
   *
   */
  @Composable
  override fun DestinationScope<ServiceTypeInfoScreenDestinationNavArgs>.Content() {
    val args =
        navArgs
    // Only the decoded args are passed here; this screen takes no injected dependencies.
    ServiceTypeInfoScreen(args.jobType, args.driverId)
  }

  /**
   *
   * toString implementation to identify a destination
   *
   */
  public override fun toString(): String = "ServiceTypeInfoScreenDestination"
}
