package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.common.transitions.Fade
import co.meldelia.presentation.navgraph.UpcomingJobsScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 *
 * Destination spec of the upcoming jobs screen
 *
 */
public object UpcomingJobsScreenDestination : BaseRoute(), DirectionDestinationSpec {
  /**
   *
   * Raw string route of this destination
   *
   */
  override val route: String = "upcoming_jobs_screen"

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
  override val baseRoute: String = "upcoming_jobs_screen"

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
    // UpcomingJobsScreen takes no parameters, so nothing from the scope is passed to it.
    UpcomingJobsScreen()
  }

  /**
   *
   * toString implementation to identify a destination
   *
   */
  public override fun toString(): String = "UpcomingJobsScreenDestination"
}
