/*
 * Acts as the restart block for one of two fragment composables, chosen by caseIndex and called
 * again with the given Composer whenever Compose recomposes it.
 */
package co.meldelia.presentation.upcomingjobs.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class UpcomingJobsContentLambda(
    private val fragment: UpcomingJobsFragment,
    private val changedBits: Int,
    private val caseIndex: Int,
) : Function2<Composer, Int, Unit> {
    // Re-runs the composable with its changed flags forced on
    private fun recompose(p1: Composer, p2: Int) = when (caseIndex) {
        // Index 0 selects the break-effects composable, and every other index, not just 1, falls
        // through to the on-break alert.
        0 -> fragment.showDriverBreakEffects(updateChangedFlags(changedBits or 1), p1)
        else -> fragment.showDriverOnBreakAlert(updateChangedFlags(changedBits or 1), p1)
    }

    override fun invoke(p1: Composer, p2: Int) = recompose(p1, p2)
}
