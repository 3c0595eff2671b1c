/*
 * Sends a fixed value, chosen by kind, to one callback taking Any, so map modes and view actions
 * share a single path.
 */
package co.meldelia.presentation.journey.ui.nextstop

class ViewActionInvoker(private val kind: Int, private val callback: (Any) -> Unit) : () -> Unit {
        override fun invoke() {
            when(kind) {
                // For example, kind 4 sends MapState.Default, and kind 5 or higher sends
                // StartBoarding.
                0,4->callback(MapState.Default)
                1,3->callback(GoingToStopViewModel.ViewAction.NavigateToNextStop)
                2->callback(MapState.Overview)
                else->callback(GoingToStopViewModel.ViewAction.StartBoarding)
            }
        }
    }
