/*
 * Case-insensitive name filter for riders, plus a Timber debug logger for search text.
 */
package co.meldelia.presentation.report.booked

import timber.log.Timber

class RiderSearchHandler(
    private val query: String,
) : (RiderNotBookedViewModel.RiderWithPurchase) -> Boolean {
    /**
     * An empty query matches every rider, because every string contains the empty string.
     */
    override fun invoke(item: RiderNotBookedViewModel.RiderWithPurchase) = item.name.contains(query, ignoreCase = true)
}

class SearchQueryLogger(
    private val query: String,
) : (String) -> Unit {
    // Logs the captured query rather than the passed text
    override fun invoke(text: String) {
        Timber.d("Search: $query")
    }
}
