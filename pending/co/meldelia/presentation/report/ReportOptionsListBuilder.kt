/*
 * Emits one lazy-list item per report option, using content type and item content built from the
 * current options and the dialog fragment.
 */
package co.meldelia.presentation.report

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Adds one list item per report option to the given [LazyListScope].
 */
internal class ReportOptionsListBuilder(
    private val optionsState: State<List<ReportType>>,
    private val fragment: ReportDialogFragment
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val options = optionsState.value
        // Passing null as the key leaves each item keyed by its position in the list.
        scope.items(
            options.size,
            null,
            reportOptionsContentType(options, ReportOptionsDefaultContentType),
            reportOptionsItemContent(options, fragment)
        )
    }
}
