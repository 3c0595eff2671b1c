/*
 * Logs the continue click, then runs the continue handling on the IO dispatcher and suspends until
 * it finishes.
 */
package co.meldelia.presentation.journey.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun JourneyArrivedStopViewModel.continueClicked(confirmed: Boolean) {
    Timber.d("onContinueClicked")

    withContext(Dispatchers.IO) {
        continueClickedInner(confirmed = confirmed)
    }
}
