/*
 * Defines the analytics events as Amplitude BaseEvent subclasses that set eventType and
 * eventProperties in their init, turning each enum argument into its display string. The four trip
 * events share tripProperties for their ten common keys and then append their own keys. Identify
 * instead carries a user-property map, which Ampli.identify copies into Amplitude's Identify. Each
 * event class declares its own copies of the shared enums, so a StopArrivalMarked.BookingType
 * can't be passed where a JobStarted.BookingType is expected.
 */
package analytics.ampli

import com.amplitude.core.events.BaseEvent

class Identify(locationPermissionStatus: LocationPermissionStatus? = null) : BaseEvent() {
    /**
     * value is the exact string that is sent, for example DENIED goes out as "Denied".
     */
    enum class LocationPermissionStatus(val value: String) {
        AUTHORIZED_WHEN_IN_USE("Authorized when in use"),
        DENIED("Denied"),
        NOT_DETERMINED("Not determined"),
    }

    init {
        eventType = com.amplitude.core.events.Identify.EVENT_TYPE
        // A null status leaves the map empty rather than holding a null entry, so identify then
        // sets no property.
        userProperties = linkedMapOf<String, Any?>().apply {
            locationPermissionStatus?.let { put("Location Permission Status", it.value) }
        }
    }
}

class JobStarted(
    bookingType: BookingType,
    productId: String,
    serviceSchedulingType: ServiceSchedulingType,
    serviceType: ServiceType,
    tripId: String,
    tripVehicleId: String,
    programName: String? = null,
    programId: String? = null,
    routeName: String? = null,
    vertical: String? = null,
) : BaseEvent() {
    /**
     * The enum's value, not its name, ends up in the properties: SCAN_TO_BOARD is sent as "Scan To
     * Board".
     */
    enum class BookingType(val value: String) { BOOKED("Booked"), JUST_BOARD("Just Board"), SCAN_TO_BOARD("Scan To Board") }
    enum class ServiceSchedulingType(val value: String) { TIMETABLED("Timetabled"), UNTIMETABLED("Untimetabled") }
    enum class ServiceType(val value: String) { LINE("Line"), LOOP("Loop") }

    init {
        eventType = "Job Started"
        // Arguments go into tripProperties in its order, so Program Name, Program Id, Route Name
        // and Vertical each land under their own key.
        eventProperties = tripProperties(
            bookingType.value, productId, serviceSchedulingType.value, serviceType.value, tripId,
            tripVehicleId, programName, programId, routeName, vertical,
        )
    }
}

class StopArrivalMarked(
    bookingType: BookingType,
    productId: String,
    stopId: String,
    stopName: String,
    serviceSchedulingType: ServiceSchedulingType,
    serviceType: ServiceType,
    tripId: String,
    tripVehicleId: String,
    programName: String? = null,
    programId: String? = null,
    vertical: String? = null,
    routeName: String? = null,
) : BaseEvent() {
    enum class BookingType(val value: String) { BOOKED("Booked"), JUST_BOARD("Just Board"), SCAN_TO_BOARD("Scan To Board") }
    enum class ServiceSchedulingType(val value: String) { TIMETABLED("Timetabled"), UNTIMETABLED("Untimetabled") }
    enum class ServiceType(val value: String) { LINE("Line"), LOOP("Loop") }

    init {
        eventType = "Stop Arrival Marked"
        // The constructor takes vertical before routeName, but this call lists routeName before
        // vertical to match tripProperties, so the keys come out right.
        eventProperties = tripProperties(
            bookingType.value, productId, serviceSchedulingType.value, serviceType.value, tripId,
            tripVehicleId, programName, programId, routeName, vertical,
        ).apply {
            // These puts append to the linked map, so Stop Id and Stop Name follow the ten shared
            // keys in iteration order.
            put("Stop Id", stopId)
            put("Stop Name", stopName)
        }
    }
}

class StopDepartureMarked(
    bookingType: BookingType,
    productId: String,
    stopId: String,
    stopName: String,
    serviceSchedulingType: ServiceSchedulingType,
    serviceType: ServiceType,
    tripId: String,
    tripVehicleId: String,
    programName: String? = null,
    programId: String? = null,
    vertical: String? = null,
    routeName: String? = null,
) : BaseEvent() {
    enum class BookingType(val value: String) { BOOKED("Booked"), JUST_BOARD("Just Board"), SCAN_TO_BOARD("Scan To Board") }
    enum class ServiceSchedulingType(val value: String) { TIMETABLED("Timetabled"), UNTIMETABLED("Untimetabled") }
    enum class ServiceType(val value: String) { LINE("Line"), LOOP("Loop") }

    init {
        eventType = "Stop Departure Marked"
        eventProperties = tripProperties(
            bookingType.value, productId, serviceSchedulingType.value, serviceType.value, tripId,
            tripVehicleId, programName, programId, routeName, vertical,
        ).apply {
            put("Stop Id", stopId)
            put("Stop Name", stopName)
        }
    }
}

class RiderBoarded(
    bookingType: BookingType,
    boardingResult: BoardingResult,
    method: Method,
    productId: String,
    riderCountUpdate: RiderCountUpdate,
    serviceSchedulingType: ServiceSchedulingType,
    serviceType: ServiceType,
    stopId: String,
    stopName: String,
    tripId: String,
    tripVehicleId: String,
    programId: String? = null,
    programName: String? = null,
    routeName: String? = null,
    vertical: String? = null,
) : BaseEvent() {
    enum class BookingType(val value: String) { BOOKED("Booked"), JUST_BOARD("Just Board"), SCAN_TO_BOARD("Scan To Board") }
    enum class ServiceSchedulingType(val value: String) { TIMETABLED("Timetabled"), UNTIMETABLED("Untimetabled") }
    enum class ServiceType(val value: String) { LINE("Line"), LOOP("Loop") }
    enum class Method(val value: String) { QR_CODE("QR Code"), RIDER_LIST("Rider List"), COUNTER("Counter") }
    enum class RiderCountUpdate(val value: String) { INCREASED("Increased"), DECREASED("Decreased") }
    enum class BoardingResult(val value: String) {
        RIDER_FOUND("Rider Found"),
        RIDER_NOT_FOUND("Rider Not Found"),
        RIDER_BOOKED_AT_OTHER_STOP("Rider Booked At Other Stop"),
        ALREADY_BOARDED("Already Boarded"),
        ALREADY_UNBOARDED("Already Unboarded"),
        ALL_RIDERS_ALREADY_BOARDED("All Riders Already Boarded"),
        EXPIRED_PASS("Expired Pass"),
        NOT_ENOUGH_CREDITS("Not Enough Credits"),
        WRONG_DATA("Wrong Data"),
    }

    init {
        eventType = "Rider Boarded"
        // Five keys follow the ten trip keys, fifteen in all. The constructor takes programId
        // before programName, the reverse of tripProperties, and this call restores that
        // function's order.
        eventProperties = tripProperties(
            bookingType.value, productId, serviceSchedulingType.value, serviceType.value, tripId,
            tripVehicleId, programName, programId, routeName, vertical,
        ).apply {
            put("Boarding Result", boardingResult.value)
            put("Method", method.value)
            put("Rider Count Update", riderCountUpdate.value)
            put("Stop Id", stopId)
            put("Stop Name", stopName)
        }
    }
}

/**
 * Builds the ten shared keys in a fixed insertion order. Optional values stay in the map as null
 * entries, so an event without a route still carries Route Name with null. The map is mutable so
 * callers can append to it.
 */
private fun tripProperties(
    bookingType: String,
    productId: String,
    serviceSchedulingType: String,
    serviceType: String,
    tripId: String,
    tripVehicleId: String,
    programName: String?,
    programId: String?,
    routeName: String?,
    vertical: String?,
): MutableMap<String, Any?> = linkedMapOf(
    "Booking Type" to bookingType,
    "Product Id" to productId,
    "Service Scheduling Type" to serviceSchedulingType,
    "Service Type" to serviceType,
    "Trip Id" to tripId,
    "Trip Vehicle Id" to tripVehicleId,
    "Program Name" to programName,
    "Program Id" to programId,
    "Route Name" to routeName,
    "Vertical" to vertical,
)
