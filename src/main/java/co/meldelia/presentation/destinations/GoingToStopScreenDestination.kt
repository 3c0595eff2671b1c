/*
 * Maps an argument-free route to GoingToStopScreen, using the library's default style rather than
 * one of the app's custom transitions.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable

import co.meldelia.presentation.journey.ui.nextstop.GoingToStopScreen

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object GoingToStopScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val route = "going_to_stop_screen"
    override val baseRoute = "going_to_stop_screen"

    /**
     * Returns Unit for any bundle, null included.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    override val style = DestinationStyle.Default

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Unlike the end-trip destinations, this screen gets neither a navigator nor arguments
        // from this destination.
        GoingToStopScreen()
    }

    override fun toString(): String = "GoingToStopScreenDestination"
}
