/*
 * Maps an argument-free route to the LoadingScreen composable with the Fade transition, with
 * identical route and base route since nothing is appended.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable

import co.meldelia.presentation.common.transitions.Fade
import co.meldelia.presentation.journey.ui.navgraph.LoadingScreen

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object JourneyLoadingScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val route = "journey_loading_screen"
    override val baseRoute = "journey_loading_screen"

    /**
     * Any bundle, null included, gives Unit.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    override val style = Fade

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The composable's name differs from the destination's name, and it is called with no
        // parameters.
        LoadingScreen()
    }

    override fun toString(): String = "JourneyLoadingScreenDestination"
}
