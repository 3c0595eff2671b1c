/*
 * Registers an argument-free route that shows EndTripFullScreenDialogScreen with a slide-up
 * transition, handing it the navigator from the destination scope. The navigation library reads
 * route, style and Content from this object, and argsFrom ignores the bundle because the
 * destination declares no arguments.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable

import co.meldelia.presentation.common.transitions.SlideUpTransition
import co.meldelia.presentation.journey.ui.finalstop.EndTripFullScreenDialogScreen

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object EndTripFullScreenDialogScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val route = "end_trip_full_screen_dialog_screen"
    override val baseRoute = "end_trip_full_screen_dialog_screen"

    /**
     * Returns Unit for any bundle, null included, so nothing here can fail.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    override val style = SlideUpTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        EndTripFullScreenDialogScreen(destinationsNavigator = destinationsNavigator)
    }

    override fun toString(): String = "EndTripFullScreenDialogScreenDestination"
}
