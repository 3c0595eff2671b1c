package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import co.meldelia.presentation.specialattention.SpecialAttentionScreen

/**
 *
 * Destination spec of the special attention screen
 *
 */
public object SpecialAttentionScreenDestination : BaseRoute(), DirectionDestinationSpec {
  /**
   *
   * Raw string route of this destination
   *
   */
  override val route: String = "special_attention_screen"

  /**
   *
   * Style of this destination
   *
   */
  override val style: DestinationStyle = DestinationStyleBottomSheet

  /**
   *
   * Route of this destination without its path params
   *
   */
  override val baseRoute: String = "special_attention_screen"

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
    val deps = buildDependencies()
    // Because of generic erasure, this cast checks only that the value is a Function0. The Unit
    // return type is not verified at runtime.
    SpecialAttentionScreen(deps.require(kotlin.Function0::class) as () -> Unit)
  }

  /**
   *
   * toString implementation to identify a destination
   *
   */
  public override fun toString(): String = "SpecialAttentionScreenDestination"
}
