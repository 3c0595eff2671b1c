/*
 * Defines the full-screen report form destination, which takes no arguments. Content builds the
 * dependencies container, takes a ReportFormViewModel from it, and passes that model and the
 * scope's navigator to ReportFormRoute. The route has no placeholders, so the object is its own
 * Direction.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.report.ReportFormRoute
import co.meldelia.presentation.report.ReportFormViewModel
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object ReportFormScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * DestinationStyle.Default uses the host's standard screen transitions, not a dialog or custom
     * animation.
     */
    override val style: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // buildDependencies() builds the dependencies container
        val dependencies = buildDependencies()
        val controller = destinationsNavigator
        // The view model is looked up by class, and a type mismatch in the container fails here at
        // runtime with ClassCastException.
        ReportFormRoute(
            viewModel = dependencies.require(ReportFormViewModel::class) as ReportFormViewModel,
            navigator = controller
        )
    }

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val baseRoute: String
        get() = "report_form_screen"

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val route: String
        get() = "report_form_screen"

    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "ReportFormScreenDestination"
}
