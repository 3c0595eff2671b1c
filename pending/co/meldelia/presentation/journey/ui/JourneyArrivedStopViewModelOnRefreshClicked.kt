package co.meldelia.presentation.journey.ui

import timber.log.Timber

internal suspend fun JourneyArrivedStopViewModel.refreshClicked() {
    Timber.a("On refresh clicked.")
    analytics.trackRefresh()
    // Uses whatever stop id is current at the moment of the click.
    jobRepository.refreshJob(stopIdFlow.value)
}
