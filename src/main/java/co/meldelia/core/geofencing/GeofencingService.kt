/*
 * Watches the device location and the journey's geofences, and turns each change into geofence
 * state updates for the stops. A collector started at construction drops imprecise samples and
 * pairs each position with the non-exited geofences in index order. It lets the time-based
 * strategy narrow that list, tests each polygon, and hands the resulting transitions to the update
 * use case in one batch. Transitions that must wait, such as entering the first stop too early or
 * confirming arrival, run as delayed coroutines. These are kept one per stop in a shared map, and
 * later samples replace or cancel them.
 */
package co.meldelia.core.geofencing

import co.meldelia.core.repository.LocationRepository
import co.meldelia.core.repository.RemoteConfigRepository
import co.meldelia.core.usecase.GetDateInMeldeliaFormatUseCase
import co.meldelia.core.usecase.geofence.IsAADEnabledUseCase
import co.meldelia.core.usecase.geofence.UpdateGeofenceUseCase
import com.google.type.LatLng
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The collector started in init and every delayed-update job run in the injected scope, so
 * cancelling that scope stops both.
 */
@Singleton
class GeofencingService(
    private val coroutineScope: CoroutineScope,
    private val locationRepository: LocationRepository,
    private val observeGeofencesUseCase: ObserveGeofencesUseCaseImpl,
    private val dateInMeldeliaFormatUseCase: GetDateInMeldeliaFormatUseCase,
    private val timeBasedGeoFenceFilterStrategy: TimeBasedGeoFenceFilterStrategy,
    private val updateGeofence: UpdateGeofenceUseCase,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val isAADEnabledUseCase: IsAADEnabledUseCase
) {

    /**
     * Pending delayed updates keyed by journeyVehicleStopId, at most one per stop because
     * scheduleUpdate cancels the old entry first. A finished job stays here until cancelJob or the
     * next schedule for that stop removes it, and cancelling it then has no effect.
     */
    private val pendingJobs = mutableMapOf<String, Job>()

    init {
        coroutineScope.launch {
            // Samples whose accuracy is above the remote-config limit are discarded, and the limit
            // is read again for every sample. combine emits only after both the location flow and
            // the geofence flow have produced a value, then again on each emission of either.
            locationRepository.locationFlow
                .filterNotNull()
                .filter{it.accuracy <= remoteConfigRepository.getLongValue("FF_21052025_ACCURACY_GEOFENCE") }
                .map { newSample ->
                    LatLng.newBuilder()
                        .setLatitude(newSample.latitude)
                        .setLongitude(newSample.longitude)
                        .build()
                }
                .combine(
                    observeGeofencesUseCase
                        .observeGeofences()
                        .map {
                            // Duplicates for the same stopId keep the first one seen, and the sort
                            // by index is what lets checkAndCreateUpdates walk the stops in
                            // sequence and find each predecessor.
                            it.filter { geofence -> geofence.state != GeofenceState.EXITED }
                                .distinctBy { geofence -> geofence.stopId }
                                .sortedBy { it.index }
                        }
                ) { location, geofences ->
                    location to geofences
                }
                .distinctUntilChanged()
                .map { (location, geofences) ->
                    val strategy = timeBasedGeoFenceFilterStrategy
                    // Geofences the strategy removes are neither tested nor updated in this round.
                    val geofencesFiltered = strategy.filterGeofences(geofences)
                    location to geofencesFiltered
                }
                .map { (location, geofences) ->
                    geofences.map { isInsidePolygon(location, it.polygon) to it }
                }
                .map {
                    // Batches run one at a time because collect is sequential, so each batch sees
                    // the pendingJobs changes made by the previous one.
                    checkAndCreateUpdates(it)
                }
                .collect { updates ->
                    if (updates.isNotEmpty()) {
                        // Immediate transitions go out together in one call, while delayed ones
                        // are sent separately by scheduleUpdate.
                        updateGeofence(updates)
                    }
                }
        }.apply {
            // Runs only when the collector ends, through scope cancellation or an exception from
            // the pipeline.
            invokeOnCompletion {
                Timber.e("Geofencing service stopped")
            }
        }
    }

    /**
     * Ray casting with longitude as x and latitude as y: it counts the edges that a ray from the
     * location toward higher latitude crosses, and an odd count means inside. The modulo index
     * joins the last vertex back to the first, and an empty polygon returns false. Example: with
     * vertices (lat,lng) (0,0),(0,10),(10,10),(10,0) and location (5,5), the latitude-0 edge
     * crosses at 0, which is not above 5. The latitude-10 edge crosses at 10 and is counted, and
     * both constant-longitude edges are skipped, so one crossing means inside.
     */
    private fun isInsidePolygon(location: LatLng, polygon: List<LatLng>): Boolean {
        var intersectCount = 0
        for (i in polygon.indices) {
            val point1 = polygon[i]
            val point2 = polygon[(i + 1) % polygon.size]

            val lineMinX = min(point1.longitude, point2.longitude)
            val lineMaxX = max(point1.longitude, point2.longitude)

            // Check if the point lies on a horizontal edge.
            if ((point1.latitude == point2.latitude) &&
                (point1.latitude == location.latitude) &&
                (location.longitude in lineMinX..lineMaxX)
            ) {
                return true
            }

            // If the point is out of the longitude range of the edge, skip.
            if (location.longitude < lineMinX || location.longitude >= lineMaxX) {
                continue
            }

            // Compute the latitude of the intersection of the edge with the vertical line
            val intersectLatitude = point1.latitude + (point2.latitude - point1.latitude) *
                    ((location.longitude - point1.longitude) / (point2.longitude - point1.longitude))

            // Only count intersections to the "right" of the point.
            if (intersectLatitude > location.latitude) {
                intersectCount++
            }
        }
        return intersectCount % 2 == 1
    }

    /**
     * Walks the tested geofences in list order and returns the transitions to send now, scheduling
     * delayed ones on the side. One timestamp taken at the start is formatted into every update,
     * and setRealTimes comes from the first geofence's journeyVehicleId, so both are the same
     * across the batch. An empty list returns an empty list without calling the AAD use case.
     */
    private suspend fun checkAndCreateUpdates(
        geofences: List<Pair<Boolean, Geofence>>
    ): List<Update> {
        val journeyVehicleId = geofences.firstOrNull()?.second?.journeyVehicleId
        val midForSetFixedTimeFlag: Boolean =
            journeyVehicleId != null && isAADEnabledUseCase(journeyVehicleId)
        val timeMillis = System.currentTimeMillis()
        val updates = mutableListOf<Update>()
        for ((isInside, geofence) in geofences) {
            // The predecessor is looked up only within this list, so index 0, or a stop whose
            // predecessor was filtered out upstream, is never blocked.
            val previous = geofences.firstOrNull { it.second.index == geofence.index - 1 }?.second
            // Example: stops 0 and 1, with stop 0 ENTERED and not departed. If the location is
            // outside stop 0, it gets EXITED and stop 1 is processed; if inside, the loop ends at
            // stop 1 and nothing later is handled.
            if (previous != null && !previous.departed) {
                // Stop once the previous geofence has not been left, unless it is exited in this batch
                if (updates.isEmpty() ||
                    updates.none {
                        it.journeyVehicleStopId == previous.journeyVehicleStopId && it.state == GeofenceState.EXITED
                    }) {
                    break
                }
            }
            Timber.i("Geofence ${geofence.name} is inside: $isInside state: ${geofence.state} preEntryTime: ${geofence.preEntryTime} preExitTime: ${geofence.preExitTime}")
            when (geofence.state) {
                GeofenceState.NOT_ENTERED -> {
                    if (!isInside) {
                        // Leaving before the allowed time drops the scheduled ENTERED.
                        cancelJob(geofence.journeyVehicleStopId)
                    }
                    if (isInside) {
                        // First check if it is allowed to enter the geofence based on the arrival time
                        if (geofence.index == 0) {
                            // For first geofence, a different logic is required, we need to apply the arrival time
                            val arrivalTime = geofence.scheduledArrivalTime?.time ?: 0L
                            // A missing scheduled arrival counts as time 0, making the difference
                            // negative, so entry is allowed at once.
                            val timeUntilArrival = arrivalTime - timeMillis
                            val inTwoMinutes =
                                TimeUnit.MILLISECONDS.toMinutes(timeUntilArrival)
                            Timber.d("Time until arrival in minutes: $inTwoMinutes")
                            // toMinutes truncates, so 5 min 59 s gives 5 and entry is allowed;
                            // entry is held back only from six whole minutes before arrival.
                            if (inTwoMinutes > 5) {
                                Timber.d("Not allowed to enter geofence ${geofence.name}  ${geofence.state}. Shedule update at the allowed time")
                                val update = Update(
                                    geofence.journeyVehicleStopId, GeofenceState.ENTERED,
                                    dateInMeldeliaFormatUseCase.formatDate(timeMillis),midForSetFixedTimeFlag
                                )
                                // The first stop goes straight to ENTERED five minutes before
                                // arrival: arriving in 12 min 30 s gives 750000 - 300000 = 450000
                                // ms. The update carries the time it was scheduled, and each later
                                // inside sample reschedules it with a fresh delay.
                                val delayInMillis = timeUntilArrival - TimeUnit.MINUTES.toMillis(5)
                                scheduleUpdate(update, delayInMillis)
                                continue
                            }
                            Timber.d("Allowed to enter geofence ${geofence.name}  ${geofence.state}")
                            updates.add(
                                Update(
                                    geofence.journeyVehicleStopId, GeofenceState.PRE_ENTERED,
                                    dateInMeldeliaFormatUseCase.formatDate(timeMillis),midForSetFixedTimeFlag
                                )
                            )
                            continue
                        }
                        Timber.d("Updating geofence ${geofence.name}  ${geofence.state} to pre-entered")
                        updates.add(
                            Update(
                                geofence.journeyVehicleStopId, GeofenceState.PRE_ENTERED,
                                dateInMeldeliaFormatUseCase.formatDate(timeMillis),midForSetFixedTimeFlag
                            )
                        )
                    }
                }

                GeofenceState.PRE_ENTERED -> {
                    if (isInside) {
                        // A missing preEntryTime counts as now, giving age 0.
                        val preEntryTime = geofence.preEntryTime ?: timeMillis
                        val age = timeMillis - preEntryTime
                        val preEntryAge = TimeUnit.MILLISECONDS.toSeconds(age)
                        Timber.d("Pre entry age in seconds: $preEntryAge")
                        val update = Update(
                            geofence.journeyVehicleStopId, GeofenceState.ENTERED,
                            dateInMeldeliaFormatUseCase.formatDate(timeMillis),midForSetFixedTimeFlag
                        )
                        // Whole seconds must strictly exceed the timer: with 30 s, an age of 31 s
                        // enters now, while 30.9 s truncates to 30 and is scheduled.
                        if (preEntryAge > remoteConfigRepository.getLongValue("FF_25042025_GEOFENCE_ARRIVAL_TIMER_IN_SECONDS")) {
                            cancelJob(geofence.journeyVehicleStopId)
                            updates.add(update)
                        } else {
                            Timber.d("Pre entry time is too young, not entering")
                            val delayInMillis =
                                TimeUnit.SECONDS.toMillis(
                                    remoteConfigRepository.getLongValue(
                                        "FF_25042025_GEOFENCE_ARRIVAL_TIMER_IN_SECONDS"
                                    )
                                )
                            // The delay is the full timer rather than what remains, and each
                            // further inside sample replaces the job, so a delayed ENTERED lands
                            // one timer length after the last sample that did not enter directly.
                            scheduleUpdate(update, delayInMillis)
                        }
                    } else {
                        // Leaving drops any pending ENTERED before PRE_EXITED is reported.
                        cancelJob(geofence.journeyVehicleStopId)
                        Timber.d("Updating geofence ${geofence.name}  ${geofence.state} to pre exited")
                        updates.add(
                            Update(
                                geofence.journeyVehicleStopId,
                                GeofenceState.PRE_EXITED,
                                dateInMeldeliaFormatUseCase.formatDate(timeMillis),
                                midForSetFixedTimeFlag
                            )
                        )
                    }
                }

                // An entered stop becomes EXITED on the first outside sample, with no delay, and
                // that update is what lets the loop continue past this stop.
                GeofenceState.ENTERED -> {
                    if (!isInside) {
                        Timber.d("Updating geofence ${geofence.name}  ${geofence.state} to exited")
                        updates.add(
                            Update(
                                geofence.journeyVehicleStopId, GeofenceState.EXITED,
                                dateInMeldeliaFormatUseCase.formatDate(timeMillis),midForSetFixedTimeFlag
                            )
                        )
                    }
                }

                GeofenceState.PRE_EXITED -> {
                    if (isInside) {
                        Timber.d("Updating geofence ${geofence.name}  ${geofence.state} to pre entered")
                        updates.add(
                            Update(
                                geofence.journeyVehicleStopId, GeofenceState.PRE_ENTERED,
                                dateInMeldeliaFormatUseCase.formatDate(timeMillis),midForSetFixedTimeFlag
                            )
                        )
                    }
                }

                // EXITED geofences are removed before the strategy runs, so nothing is done here.
                GeofenceState.EXITED -> {}

                // A cancelled stop loses its pending job on every batch that reaches it, and once
                // the location is outside it is reset to NOT_ENTERED.
                GeofenceState.CANCELLED -> {
                    Timber.d("Geofence is cancelled. Cancel pending jobs")
                    cancelJob(geofence.journeyVehicleStopId)
                    if (!isInside) {
                        updates.add(
                            Update(
                                geofence.journeyVehicleStopId, GeofenceState.NOT_ENTERED,
                                dateInMeldeliaFormatUseCase.formatDate(timeMillis),midForSetFixedTimeFlag
                            )
                        )
                    }
                }
            }
        }
        println("Update list $updates")
        return updates
    }

    fun cancelJob(journeyVehicleStopId: String) {
        Timber.i("Cancelling job for $journeyVehicleStopId")
        pendingJobs.remove(journeyVehicleStopId)?.cancel()
    }

    /**
     * Replaces any pending job for the stop with one that waits delayInMillis and then sends the
     * single update; a zero or negative delay sends it without waiting. The completion handler
     * receives null on normal completion and a CancellationException when the job is cancelled.
     */
    fun scheduleUpdate(update: Update, delayInMillis: Long) {
        Timber.i("Scheduling pre entry job for $update in $delayInMillis")
        cancelJob(update.journeyVehicleStopId)
        val job = coroutineScope.launch {
            delay(delayInMillis)
            updateGeofence(
                listOf(
                    update
                )
            )
        }
        job.invokeOnCompletion {
            Timber.e(it)
        }
        pendingJobs[update.journeyVehicleStopId] = job
    }

    /**
     * One state transition for one stop: dateTime is the batch time formatted by the date use
     * case, and setRealTimes carries the batch-wide result of isAADEnabledUseCase.
     */
    data class Update(
        val journeyVehicleStopId: String,
        val state: GeofenceState,
        val dateTime: String,
        val setRealTimes:Boolean
    )
}
