package co.meldelia.presentation.report

import androidx.compose.runtime.Composer

class IssueItemPreviewContent : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to render into when the composer can skip this group.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            ReportType.RIDER
            throw NullPointerException()
        }
        // Only reached while skipping; marks this group unchanged so its earlier output is kept.
        composer.skipToGroupEnd()
    }

}
