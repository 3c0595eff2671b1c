/*
 * Builds one hard-coded JourneyStop and hands it to PreviewMap, so the map composable can render a
 * single stop at latitude and longitude 0.0 without any repository or view model.
 */
package co.meldelia.presentation.journey.ui.trippreview

import androidx.compose.runtime.Composable

import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.SyncState

import java.util.Date

@Composable
fun PreviewMapPreview() {
    // Date() is evaluated on every composition, so the arrival and departure times show the
    // current moment rather than a fixed value.
    PreviewMap(
        journeyStops = listOf(
            JourneyStop(
                id = "1",
                number = "Stop 1",
                scheduledArrivalTime = Date(),
                scheduledDepartureTime = Date(),
                description = "Description",
                boardingActive = true,
                alightActive = false,
                latitude = 0.0,
                longitude = 0.0,
                routeId = "123",
                journeyId = "",
                syncGuid = "",
                syncState = SyncState.SYNCED,
                createdBy = "123",
                modifiedBy = "123",
                appIdentifier = "",
                osVersion = "",
                appVersion = "",
                devicePlatform = 1,
                deviceIdentifier = "123",
                synchHashCode = 1,
            ),
        ),
    )
}
