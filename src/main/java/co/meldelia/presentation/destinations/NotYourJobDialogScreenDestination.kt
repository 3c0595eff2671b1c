/*
 * Registers a dialog destination that takes no arguments. Content shows NotYourJobDialogScreen and
 * passes it the scope's navigator, and the object itself acts as the Direction callers navigate
 * to.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.upcomingjobs.ui.NotYourJobDialogScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object NotYourJobDialogScreenDestination : BaseRoute(), DirectionDestinationSpec {
    /**
     * Dialog.Default makes the host show this screen as a dialog over the current destination
     * instead of replacing it.
     */
    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    /**
     * There are no arguments, so any bundle, including null, yields Unit.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        NotYourJobDialogScreen(destinationsNavigator = destinationsNavigator)
    }

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val baseRoute: String
        get() = "not_your_job_dialog_screen"

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val route: String
        get() = "not_your_job_dialog_screen"

    /**
     * route has no placeholders, so returning the object is already a complete Direction.
     */
    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "NotYourJobDialogScreenDestination"
}
