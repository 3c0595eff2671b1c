/*
 * Holds the title, optional subtitle, button text and query passed as navigation arguments.
 */
package co.meldelia.presentation.destinations

data class ReportRiderNotInTheListScreenDestinationNavArgs(
    val title: String,
    val subtitle: String?,
    val buttonText: String,
    val query: String
)
