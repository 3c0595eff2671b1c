package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun JourneyArrivedStopViewModel.onManualOverrideContinue(manualOverride: Boolean) = with(Timber.tag("#GEOFENCE")) {
    d("Depart now manual override click.")

    // The checks and repository calls run on the injected dispatcher, not the caller's.
    withContext(dispatcher) {
        continueFromStop(manualOverride)
    }
}
