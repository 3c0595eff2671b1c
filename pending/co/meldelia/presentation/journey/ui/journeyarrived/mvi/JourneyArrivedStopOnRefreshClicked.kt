package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import timber.log.Timber

internal suspend fun JourneyArrivedStopViewModel.onRefreshClicked() {
    Timber.d("On refresh clicked.")
    // Continue stays disabled until pauseJob returns.
    continueEnabledState.value = false
    jobRepository.pauseJob(savedStateFlow.value)
    continueEnabledState.value = true
}
