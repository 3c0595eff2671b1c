/*
 * Wraps the single report form data argument that the report screen destination reads.
 */
package co.meldelia.presentation.destinations

import co.meldelia.presentation.report.ReportFormFragment

data class ReportScreenDestinationNavArgs(
    val data: ReportFormFragment.ReportFormData
)
