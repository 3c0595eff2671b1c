/*
 * Redraws ReportFormScreenContent with the padding, message, change callback, view state and
 * sending flag captured at creation.
 */
package co.meldelia.presentation.report

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

class ReportFormScreenLambda(
    val paddingValues: PaddingValues,
    val message: String,
    val onMessageChanged: Function1<String, Unit>?,
    val viewState: ReportFormViewModel.ViewState,
    val isSending: Boolean,
    val changedFlags: Int,
    val changedFlags2: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int argument is unused.
     */
    override fun invoke(composer: Composer, i: Int) {
        // Only the first flag word has its low bit set before conversion. changedFlags2 is passed
        // after the composer without change.
        val value = RecomposeScopeImplKt.a(changedFlags or 1)
        ReportFormScreenContent(
            this.paddingValues,
            this.message,
            this.onMessageChanged,
            this.viewState,
            this.isSending,
            composer,
            value,
            this.changedFlags2
        )
    }
}
