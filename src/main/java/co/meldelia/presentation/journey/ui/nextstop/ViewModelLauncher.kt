/*
 * Runs a click: kind 0 asks the GoingToStopViewModel to complete the job through the top-menu
 * action, and any other kind invokes target as a plain function.
 */
package co.meldelia.presentation.journey.ui.nextstop

import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions

class ViewModelLauncher(private val kind: Int, private val target: Any) : () -> Unit {
        override fun invoke() {
            when(kind) {
                // target must match kind, or the cast fails when invoked rather than at
                // construction.
                0->{
                    (target as GoingToStopViewModel).onTopMenuAction(DriverTopMenuViewActions.CompleteJob)
                }
                else->(target as () -> Unit).invoke()
            }
        }
    }
