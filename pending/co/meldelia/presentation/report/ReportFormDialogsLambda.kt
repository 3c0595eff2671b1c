/*
 * Redraws a report composable using the view model and navigator it captured, so the same screen
 * or error dialog can be drawn again with the same inputs. The kind value picks ReportFormScreen,
 * RiderNotBookedErrorDialog or RiderWithoutPassErrorDialog.
 */
package co.meldelia.presentation.report

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import co.meldelia.presentation.report.common.notbooked.RiderNotBookedErrorDialog
import co.meldelia.presentation.report.common.sc2bwithoutpass.RiderWithoutPassErrorDialog
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

// Restarts one of the report form composables; kind selects which one.
class ReportFormDialogsLambda(
    val viewModel: ReportFormViewModel,
    val destinationsNavigator: DestinationsNavigator,
    val changedFlags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Takes its arguments in a different order from the primary constructor and fixes kind at 0,
     * so instances built this way always draw ReportFormScreen.
     */
    constructor(
        destinationsNavigator: DestinationsNavigator,
        viewModel: ReportFormViewModel,
        changedFlags: Int
    ) : this(viewModel, destinationsNavigator, changedFlags, 0)

    /**
     * The incoming Int is ignored. Every branch passes the stored changedFlags with its low bit
     * set.
     */
    override fun invoke(composer: Composer, i: Int) {
        when (this.kind) {
            0 -> ReportFormScreen(
                this.viewModel,
                this.destinationsNavigator,
                composer,
                RecomposeScopeImplKt.a(this.changedFlags or 1)
            )
            // Only kind 1 reaches this dialog. Any other nonzero value, negatives included, falls
            // through to RiderWithoutPassErrorDialog.
            1 -> RiderNotBookedErrorDialog(
                this.viewModel,
                this.destinationsNavigator,
                composer,
                RecomposeScopeImplKt.a(this.changedFlags or 1)
            )
            else -> RiderWithoutPassErrorDialog(
                this.viewModel,
                this.destinationsNavigator,
                composer,
                RecomposeScopeImplKt.a(this.changedFlags or 1)
            )
        }
    }
}
