package co.meldelia.presentation.journey.ui

import timber.log.Timber

internal suspend fun JourneyArrivedStopViewModel.refreshClicked() {
    Timber.d("On refresh clicked.")
    legacyTrackingService.trackEvent("Refresh")
    // Sends the current job's state and reloads its stops and riders.
    jobRepository.refreshJobs()
}
