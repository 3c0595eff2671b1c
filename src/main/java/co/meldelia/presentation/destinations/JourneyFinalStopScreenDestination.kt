/*
 * Maps an argument-free route to JourneyFinalStopScreen with the Fade transition. The route and
 * base route are the same string because no path argument is appended.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable

import co.meldelia.presentation.common.transitions.Fade
import co.meldelia.presentation.journey.ui.navgraph.JourneyFinalStopScreen

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object JourneyFinalStopScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val route = "journey_final_stop_screen"
    override val baseRoute = "journey_final_stop_screen"

    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    override val style = Fade

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The screen is called with no parameters, so it receives neither arguments nor the
        // navigator from this scope.
        JourneyFinalStopScreen()
    }

    override fun toString(): String = "JourneyFinalStopScreenDestination"
}
