/*
 * Wraps one Amplitude client behind typed calls. load creates the client once, and every other
 * method goes through track or identify, which do nothing until load has run because they call
 * through the nullable client. The event methods only build the matching event class from their
 * arguments and pass it to track. identify copies a plain user-property map into Amplitude's own
 * Identify and attaches the user id to the options.
 */
package analytics.ampli

import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.events.EventOptions

class Ampli {
    /**
     * Null until load runs; the private setter means only load assigns it, and nothing here clears
     * it again.
     */
    var client: Amplitude? = null
        private set

    val isLoaded: Boolean get() = client != null

    fun load(appContext: Context, options: LoadOptions? = null) {
        // A second call returns early, so the first context and configuration stay in use and the
        // plugin is added only once.
        if (isLoaded) return
        // The plugin is added inside also, before the result is assigned to client, so client
        // never holds an instance without it.
        client = Amplitude(Configuration(apiKey = "", context = appContext, plan = plan)).also {
            it.add(SetAmpliExtrasPlugin())
        }
    }

    fun track(event: BaseEvent, options: EventOptions? = null) {
        client?.track(event, options)
    }

    fun identify(userId: String?, event: Identify? = null, options: EventOptions? = null) {
        val amplitudeIdentify = com.amplitude.core.events.Identify()
        // Only keys present in the map are set, so an Identify built with no status produces an
        // Amplitude Identify with no properties.
        event?.userProperties?.forEach { (property, value) -> amplitudeIdentify.set(property, value) }
        // The userId is written onto the options object passed in, or onto a fresh EventOptions
        // when none is given; with no client the whole call is dropped.
        client?.identify(amplitudeIdentify, (options ?: EventOptions()).also { it.userId = userId })
    }

    fun setLocationPermission(transportManager: String, newValue: Identify.LocationPermissionStatus) {
        // Reuses the client's current userId, so the user stays the same and only Location
        // Permission Status changes.
        identify(client?.userId, Identify(locationPermissionStatus = newValue))
    }

    fun flush() {
        client?.flush()
    }

    fun jobStarted(
        bookingType: JobStarted.BookingType,
        productId: String,
        serviceSchedulingType: JobStarted.ServiceSchedulingType,
        serviceType: JobStarted.ServiceType,
        tripId: String,
        tripVehicleId: String,
        programName: String? = null,
        programId: String? = null,
        routeName: String? = null,
        vertical: String? = null,
    ) = track(
        JobStarted(
            bookingType, productId, serviceSchedulingType, serviceType, tripId, tripVehicleId,
            programName, programId, routeName, vertical,
        )
    )

    /**
     * Arguments go to the event constructor by position, so they follow its order: here vertical
     * comes before routeName, and in riderBoarded programId comes before programName.
     */
    fun stopArrivalMarked(
        bookingType: StopArrivalMarked.BookingType,
        productId: String,
        stopId: String,
        stopName: String,
        serviceSchedulingType: StopArrivalMarked.ServiceSchedulingType,
        serviceType: StopArrivalMarked.ServiceType,
        tripId: String,
        tripVehicleId: String,
        programName: String? = null,
        programId: String? = null,
        vertical: String? = null,
        routeName: String? = null,
    ) = track(
        StopArrivalMarked(
            bookingType, productId, stopId, stopName, serviceSchedulingType, serviceType, tripId,
            tripVehicleId, programName, programId, vertical, routeName,
        )
    )

    fun stopDepartureMarked(
        bookingType: StopDepartureMarked.BookingType,
        productId: String,
        stopId: String,
        stopName: String,
        serviceSchedulingType: StopDepartureMarked.ServiceSchedulingType,
        serviceType: StopDepartureMarked.ServiceType,
        tripId: String,
        tripVehicleId: String,
        programName: String? = null,
        programId: String? = null,
        vertical: String? = null,
        routeName: String? = null,
    ) = track(
        StopDepartureMarked(
            bookingType, productId, stopId, stopName, serviceSchedulingType, serviceType, tripId,
            tripVehicleId, programName, programId, vertical, routeName,
        )
    )

    fun riderBoarded(
        bookingType: RiderBoarded.BookingType,
        boardingResult: RiderBoarded.BoardingResult,
        method: RiderBoarded.Method,
        productId: String,
        riderCountUpdate: RiderBoarded.RiderCountUpdate,
        serviceSchedulingType: RiderBoarded.ServiceSchedulingType,
        serviceType: RiderBoarded.ServiceType,
        stopId: String,
        stopName: String,
        tripId: String,
        tripVehicleId: String,
        programId: String? = null,
        programName: String? = null,
        routeName: String? = null,
        vertical: String? = null,
    ) = track(
        RiderBoarded(
            bookingType, boardingResult, method, productId, riderCountUpdate, serviceSchedulingType,
            serviceType, stopId, stopName, tripId, tripVehicleId, programId, programName, routeName, vertical,
        )
    )
}
