/*
 * Loads one job together with its stops inside a single database transaction and returns it as a
 * JobWithStops, or null when the query yields no rows. The cursor is walked twice: first to gather
 * every row's journeyVehicleId into a map of empty stop lists, which the dao's relationship fetch
 * receives in one call, then from the first row only to build the JobEntity with its three
 * embedded phone numbers and its first and last stops. Date columns go through dao.converters,
 * while journey type and sync state text go through dao.stringToJourneyType and
 * JobDao_Impl.parseSyncState. The RoomSQLiteQuery is kept across calls and released only when the
 * callable is finalized.
 */
package co.meldelia.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import co.meldelia.core.model.JourneyType
import co.meldelia.data.model.JobEntity
import co.meldelia.data.model.JobWithStops
import co.meldelia.data.model.PhoneNumberEntity
import co.meldelia.data.model.StopEntity
import co.meldelia.data.model.SyncState
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * Holds the dao and the RoomSQLiteQuery that call() runs. The dao supplies the database, the
 * converters, the journey-type parser and the stop relationship fetch. Nothing in call() releases
 * the query, so call() can run more than once on the same instance, each time opening its own
 * transaction and cursor.
 */
internal class JobWithStopsQuery(
    private val dao: JobDao_Impl,
    private val query: RoomSQLiteQuery
) : Callable<JobWithStops?> {
    /**
     * The whole read, including the stop load, runs between database.beginTransaction() and database.endTransaction(). On any
     * throw, database.setTransactionSuccessful() and database.endTransaction() are skipped, dao.database.endTransaction() runs, and
     * the exception is rethrown unchanged.
     */
    override fun call(): JobWithStops? {
        // The database is looked up on the dao at each call rather than stored in this class; the
        // same dao.database is the one whose transaction the catch block ends.
        val database = dao.database
        // The converters supply timestampToDate, which turns the seven nullable Long date columns
        // read below (two for the job, two for each stop, plus journeyEndTime) into java.util.Date
        // values.
        val converters = dao.converters
        // This call sits outside the try, so if it throws, the catch block and its endTransaction() call do not
        // run.
        database.beginTransaction()
        // Declared before the try and assigned inside it, so the value can still be returned after
        // endTransaction() once the try has finished without throwing.
        val result: JobWithStops?
        try {
            // The cursor is opened after beginTransaction(), so both the key pass and the row read
            // see the data inside one transaction; a failure while opening it reaches the catch
            // block and ends the transaction.
            val cursor = query(database, query, true, null)
            try {
                // Every column index is resolved once, before the cursor moves, and each lookup
                // throws if the result set lacks that column name. Such a throw passes through the
                // finally that closes the cursor and then the catch that ends the transaction, so
                // no partial result is ever returned.
                val journeyVehicleIdIdx = getColumnIndexOrThrow(cursor, "journeyVehicleId")
                val idHashIdx = getColumnIndexOrThrow(cursor, "idHash")
                val journeyIdIdx = getColumnIndexOrThrow(cursor, "journeyId")
                val journeyGroupIdIdx = getColumnIndexOrThrow(cursor, "journeyGroupId")
                val departureDateIdx = getColumnIndexOrThrow(cursor, "departureDate")
                val arrivalDateIdx = getColumnIndexOrThrow(cursor, "arrivalDate")
                val supplierIdIdx = getColumnIndexOrThrow(cursor, "supplierId")
                val supplierNameIdx = getColumnIndexOrThrow(cursor, "supplierName")
                val registrationNumberIdx = getColumnIndexOrThrow(cursor, "registrationNumber")
                val vehicleTypeIdx = getColumnIndexOrThrow(cursor, "vehicleType")
                val jobSheetSentIdx = getColumnIndexOrThrow(cursor, "jobSheetSent")
                val driverNameIdx = getColumnIndexOrThrow(cursor, "driverName")
                val wayStatusIdx = getColumnIndexOrThrow(cursor, "wayStatus")
                val currentStopIdx = getColumnIndexOrThrow(cursor, "currentStop")
                val nextStopIdx = getColumnIndexOrThrow(cursor, "nextStop")
                // This lookup uses driver_link with an underscore while its neighbours use camel
                // case; each string has to match the result column name exactly or the lookup
                // throws.
                val driverLinkIdx = getColumnIndexOrThrow(cursor, "driver_link")
                val seatsIdx = getColumnIndexOrThrow(cursor, "seats")
                val seatsOnSaleIdx = getColumnIndexOrThrow(cursor, "seatsOnSale")
                val vehicleIdIdx = getColumnIndexOrThrow(cursor, "vehicleId")
                val driverIdIdx = getColumnIndexOrThrow(cursor, "driverId")
                val vehicleDescriptionIdx = getColumnIndexOrThrow(cursor, "vehicleDescription")
                val journeyVehicleVersionIdx = getColumnIndexOrThrow(cursor, "journeyVehicleVersion")
                val marketIdIdx = getColumnIndexOrThrow(cursor, "marketId")
                val isShuttleIdx = getColumnIndexOrThrow(cursor, "isShuttle")
                val productIdIdx = getColumnIndexOrThrow(cursor, "productId")
                val isScanToBoardIdx = getColumnIndexOrThrow(cursor, "isScanToBoard")
                val purchasesSinceIdx = getColumnIndexOrThrow(cursor, "purchasesSince")
                val forceDisembarkIdx = getColumnIndexOrThrow(cursor, "forceDisembark")
                val businessNameIdx = getColumnIndexOrThrow(cursor, "businessName")
                val businessEmailIdx = getColumnIndexOrThrow(cursor, "businessEmail")
                val isUtsIdx = getColumnIndexOrThrow(cursor, "isUts")
                val loopIndexIdx = getColumnIndexOrThrow(cursor, "loopIndex")
                val driverInstructionsIdx = getColumnIndexOrThrow(cursor, "driverInstructions")
                val journeyEndTimeIdx = getColumnIndexOrThrow(cursor, "journeyEndTime")
                val programNameIdx = getColumnIndexOrThrow(cursor, "programName")
                val programIdIdx = getColumnIndexOrThrow(cursor, "programId")
                val verticalIdx = getColumnIndexOrThrow(cursor, "vertical")
                val routeNameIdx = getColumnIndexOrThrow(cursor, "routeName")
                val isLoopIdx = getColumnIndexOrThrow(cursor, "isLoop")
                val endTripEarlyAllowedIdx = getColumnIndexOrThrow(cursor, "endTripEarlyAllowed")
                val journeyTypeIdx = getColumnIndexOrThrow(cursor, "journeyType")
                val tripStartedDateTimeIdx = getColumnIndexOrThrow(cursor, "tripStartedDateTime")
                // Embedded values are read from columns named by a prefix joined directly to the
                // field name, for example driver plus prefix gives driverprefix and helpLine plus
                // countryCode gives helpLinecountryCode.
                val driverPhoneNumberPrefixIdx = getColumnIndexOrThrow(cursor, "driverprefix")
                val driverPhoneNumberNumberIdx = getColumnIndexOrThrow(cursor, "drivernumber")
                val driverPhoneNumberCountryCodeIdx = getColumnIndexOrThrow(cursor, "drivercountryCode")
                val helpLinePhoneNumberPrefixIdx = getColumnIndexOrThrow(cursor, "helpLineprefix")
                val helpLinePhoneNumberNumberIdx = getColumnIndexOrThrow(cursor, "helpLinenumber")
                val helpLinePhoneNumberCountryCodeIdx = getColumnIndexOrThrow(cursor, "helpLinecountryCode")
                // The firstStop columns carry the same 24 field suffixes, from id to
                // ridersBoarded, that the lastStop block repeats below; the StopEntity constructor
                // later takes them in exactly this order.
                val firstStopIdIdx = getColumnIndexOrThrow(cursor, "firstStopid")
                val firstStopLoopIndexIdx = getColumnIndexOrThrow(cursor, "firstStoploopIndex")
                val firstStopStopIdIdx = getColumnIndexOrThrow(cursor, "firstStopstopId")
                val firstStopJourneyVehicleIdIdx = getColumnIndexOrThrow(cursor, "firstStopjourneyVehicleId")
                val firstStopNameIdx = getColumnIndexOrThrow(cursor, "firstStopname")
                val firstStopIsPickUpIdx = getColumnIndexOrThrow(cursor, "firstStopisPickUp")
                val firstStopIsDropOffIdx = getColumnIndexOrThrow(cursor, "firstStopisDropOff")
                val firstStopJourneyStopIdIdx = getColumnIndexOrThrow(cursor, "firstStopjourneyStopId")
                val firstStopSeatsAvailableIdx = getColumnIndexOrThrow(cursor, "firstStopseatsAvailable")
                val firstStopArrivalTimeIdx = getColumnIndexOrThrow(cursor, "firstStoparrivalTime")
                val firstStopDepartureTimeIdx = getColumnIndexOrThrow(cursor, "firstStopdepartureTime")
                val firstStopDescriptionIdx = getColumnIndexOrThrow(cursor, "firstStopdescription")
                val firstStopLatIdx = getColumnIndexOrThrow(cursor, "firstStoplat")
                val firstStopLonIdx = getColumnIndexOrThrow(cursor, "firstStoplon")
                val firstStopRealArrivalTimeIdx = getColumnIndexOrThrow(cursor, "firstStoprealArrivalTime")
                val firstStopRealDepartureTimeIdx =
                    getColumnIndexOrThrow(cursor, "firstStoprealDepartureTime")
                val firstStopJourneyVehicleVersionIdx =
                    getColumnIndexOrThrow(cursor, "firstStopjourneyVehicleVersion")
                val firstStopSyncStateIdx = getColumnIndexOrThrow(cursor, "firstStopsyncState")
                val firstStopPassengerCounterIdx =
                    getColumnIndexOrThrow(cursor, "firstStoppassengerCounter")
                val firstStopLoopIdIdx = getColumnIndexOrThrow(cursor, "firstStoploopId")
                val firstStopGeoFenceEnterTimeIdx =
                    getColumnIndexOrThrow(cursor, "firstStopgeoFenceEnterTime")
                val firstStopGeoFenceExitTimeIdx =
                    getColumnIndexOrThrow(cursor, "firstStopgeoFenceExitTime")
                val firstStopGeoFencePolygonIdx = getColumnIndexOrThrow(cursor, "firstStopgeoFencePolygon")
                val firstStopRidersBoardedIdx = getColumnIndexOrThrow(cursor, "firstStopridersBoarded")
                // Same 24 suffixes as firstStop, each under the lastStop prefix, for example
                // lastStopgeoFencePolygon.
                val lastStopIdIdx = getColumnIndexOrThrow(cursor, "lastStopid")
                val lastStopLoopIndexIdx = getColumnIndexOrThrow(cursor, "lastStoploopIndex")
                val lastStopStopIdIdx = getColumnIndexOrThrow(cursor, "lastStopstopId")
                val lastStopJourneyVehicleIdIdx = getColumnIndexOrThrow(cursor, "lastStopjourneyVehicleId")
                val lastStopNameIdx = getColumnIndexOrThrow(cursor, "lastStopname")
                val lastStopIsPickUpIdx = getColumnIndexOrThrow(cursor, "lastStopisPickUp")
                val lastStopIsDropOffIdx = getColumnIndexOrThrow(cursor, "lastStopisDropOff")
                val lastStopJourneyStopIdIdx = getColumnIndexOrThrow(cursor, "lastStopjourneyStopId")
                val lastStopSeatsAvailableIdx = getColumnIndexOrThrow(cursor, "lastStopseatsAvailable")
                val lastStopArrivalTimeIdx = getColumnIndexOrThrow(cursor, "lastStoparrivalTime")
                val lastStopDepartureTimeIdx = getColumnIndexOrThrow(cursor, "lastStopdepartureTime")
                val lastStopDescriptionIdx = getColumnIndexOrThrow(cursor, "lastStopdescription")
                val lastStopLatIdx = getColumnIndexOrThrow(cursor, "lastStoplat")
                val lastStopLonIdx = getColumnIndexOrThrow(cursor, "lastStoplon")
                val lastStopRealArrivalTimeIdx = getColumnIndexOrThrow(cursor, "lastStoprealArrivalTime")
                val lastStopRealDepartureTimeIdx =
                    getColumnIndexOrThrow(cursor, "lastStoprealDepartureTime")
                val lastStopJourneyVehicleVersionIdx =
                    getColumnIndexOrThrow(cursor, "lastStopjourneyVehicleVersion")
                val lastStopSyncStateIdx = getColumnIndexOrThrow(cursor, "lastStopsyncState")
                val lastStopPassengerCounterIdx = getColumnIndexOrThrow(cursor, "lastStoppassengerCounter")
                val lastStopLoopIdIdx = getColumnIndexOrThrow(cursor, "lastStoploopId")
                val lastStopGeoFenceEnterTimeIdx = getColumnIndexOrThrow(cursor, "lastStopgeoFenceEnterTime")
                val lastStopGeoFenceExitTimeIdx =
                    getColumnIndexOrThrow(cursor, "lastStopgeoFenceExitTime")
                val lastStopGeoFencePolygonIdx = getColumnIndexOrThrow(cursor, "lastStopgeoFencePolygon")
                val lastStopRidersBoardedIdx = getColumnIndexOrThrow(cursor, "lastStopridersBoarded")
                // The third embedded phone number, with the same prefix, number and countryCode
                // suffixes as the driver and helpLine ones.
                val businessPhoneNumberPrefixIdx =
                    getColumnIndexOrThrow(cursor, "businessPhoneNumberprefix")
                val businessPhoneNumberNumberIdx =
                    getColumnIndexOrThrow(cursor, "businessPhoneNumbernumber")
                val businessPhoneNumberCountryCodeIdx =
                    getColumnIndexOrThrow(cursor, "businessPhoneNumbercountryCode")
                // Collect the job keys first so the stops of all jobs are loaded in one pass.
                val stopsHashMap = ArrayMap<String, ArrayList<StopEntity>>()
                // This first pass reads only the journeyVehicleId column of each row and builds no
                // entity.
                while (cursor.moveToNext()) {
                    // getString reads the key from every row here; the same column is read again
                    // later for the first row only.
                    val key = cursor.getString(journeyVehicleIdIdx)
                    // A key already in the map keeps its existing list, so rows with keys A, A, B
                    // leave two entries, A and B, each mapped to an empty ArrayList.
                    if (!stopsHashMap.containsKey(key)) {
                        stopsHashMap[key] = kotlin.collections.ArrayList()
                    }
                }
                // After the loop the cursor sits past the last row; this rewinds it to before the
                // first row, and the moveToFirst() below then reads row one again.
                cursor.moveToPosition(-1)
                // All collected keys go to the dao in a single call with the map itself, not a
                // copy. The lists reached through stopsHashMap after this call are the ones later
                // read back by key and set as stops, so whatever the call leaves in them becomes
                // the job's stop list.
                dao.__fetchRelationshipstopAscoMeldeliaDataModelStopEntity(stopsHashMap)
                // Only the first row becomes the result; rows after it are read only by the key
                // pass above, although their keys were still handed to the stop fetch. An empty
                // cursor makes moveToFirst() false and the result null.
                result = if (cursor.moveToFirst()) {
                    // _tmpJob is declared without a value and assigned once at the end of this
                    // branch after all its parts are read; Kotlin's definite assignment rules keep
                    // each of these vals assigned exactly once.
                    val _tmpJob: JobEntity
                    val _tmpJourneyVehicleId: String
                    // Non-null String columns such as this one are read with getString and no
                    // isNull check, unlike the nullable ones below.
                    _tmpJourneyVehicleId = cursor.getString(journeyVehicleIdIdx)
                    val _tmpIdHash: String
                    _tmpIdHash = cursor.getString(idHashIdx)
                    val _tmpJourneyId: String
                    _tmpJourneyId = cursor.getString(journeyIdIdx)
                    val _tmpJourneyGroupId: String
                    _tmpJourneyGroupId = cursor.getString(journeyGroupIdIdx)
                    val _tmpDepartureDate: java.util.Date?
                    val departureDateRaw: Long?
                    if (cursor.isNull(departureDateIdx)) {
                        // departureDateRaw is a Long?, so a NULL column is kept distinct from a
                        // stored 0: timestampToDate receives null in the first case and 0L in the
                        // second.
                        departureDateRaw = null
                    } else {
                        departureDateRaw = cursor.getLong(departureDateIdx)
                    }
                    // Whichever raw value was chosen, null or the stored Long, is handed to
                    // timestampToDate.
                    _tmpDepartureDate = converters.timestampToDate(departureDateRaw)
                    // departureDate must convert to a non-null Date; if it does not, checkNotNull
                    // throws IllegalStateException with this message, and the catch below ends the
                    // transaction without setTransactionSuccessful() and rethrows it.
                    checkNotNull(_tmpDepartureDate) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
                    val _tmpArrivalDate: java.util.Date?
                    val arrivalDateRaw: Long?
                    if (cursor.isNull(arrivalDateIdx)) {
                        arrivalDateRaw = null
                    } else {
                        arrivalDateRaw = cursor.getLong(arrivalDateIdx)
                    }
                    _tmpArrivalDate = converters.timestampToDate(arrivalDateRaw)
                    // arrivalDate has the same non-null requirement and the same failure path as
                    // departureDate.
                    checkNotNull(_tmpArrivalDate) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
                    val _tmpSupplierId: String
                    _tmpSupplierId = cursor.getString(supplierIdIdx)
                    val _tmpSupplierName: String
                    _tmpSupplierName = cursor.getString(supplierNameIdx)
                    // Nullable text columns follow one pattern: isNull first, then null or
                    // getString, so a NULL column yields a null String? value.
                    val _tmpRegistrationNumber: String?
                    if (cursor.isNull(registrationNumberIdx)) {
                        _tmpRegistrationNumber = null
                    } else {
                        _tmpRegistrationNumber = cursor.getString(registrationNumberIdx)
                    }
                    val _tmpVehicleType: String
                    // vehicleType and jobSheetSent are typed String, not String?, so they get no
                    // isNull guard.
                    _tmpVehicleType = cursor.getString(vehicleTypeIdx)
                    val _tmpJobSheetSent: String
                    _tmpJobSheetSent = cursor.getString(jobSheetSentIdx)
                    val _tmpDriverName: String?
                    if (cursor.isNull(driverNameIdx)) {
                        _tmpDriverName = null
                    } else {
                        _tmpDriverName = cursor.getString(driverNameIdx)
                    }
                    val _tmpWayStatus: String
                    _tmpWayStatus = cursor.getString(wayStatusIdx)
                    val _tmpCurrentStop: String?
                    if (cursor.isNull(currentStopIdx)) {
                        _tmpCurrentStop = null
                    } else {
                        _tmpCurrentStop = cursor.getString(currentStopIdx)
                    }
                    val _tmpNextStop: String?
                    if (cursor.isNull(nextStopIdx)) {
                        _tmpNextStop = null
                    } else {
                        _tmpNextStop = cursor.getString(nextStopIdx)
                    }
                    val _tmpDriverLink: String
                    // driverLink is read through the index of the driver_link column looked up
                    // above.
                    _tmpDriverLink = cursor.getString(driverLinkIdx)
                    val _tmpSeats: Int
                    // Non-null Int columns are read with getInt directly and have no isNull check.
                    _tmpSeats = cursor.getInt(seatsIdx)
                    val _tmpSeatsOnSale: Int
                    _tmpSeatsOnSale = cursor.getInt(seatsOnSaleIdx)
                    val _tmpVehicleId: String?
                    if (cursor.isNull(vehicleIdIdx)) {
                        _tmpVehicleId = null
                    } else {
                        _tmpVehicleId = cursor.getString(vehicleIdIdx)
                    }
                    val _tmpDriverId: String?
                    if (cursor.isNull(driverIdIdx)) {
                        _tmpDriverId = null
                    } else {
                        _tmpDriverId = cursor.getString(driverIdIdx)
                    }
                    val _tmpVehicleDescription: String?
                    if (cursor.isNull(vehicleDescriptionIdx)) {
                        _tmpVehicleDescription = null
                    } else {
                        _tmpVehicleDescription = cursor.getString(vehicleDescriptionIdx)
                    }
                    // Nullable Int columns use the isNull check so NULL maps to null rather than
                    // to a number.
                    val _tmpJourneyVehicleVersion: Int?
                    if (cursor.isNull(journeyVehicleVersionIdx)) {
                        _tmpJourneyVehicleVersion = null
                    } else {
                        _tmpJourneyVehicleVersion = cursor.getInt(journeyVehicleVersionIdx)
                    }
                    val _tmpMarketId: String
                    _tmpMarketId = cursor.getString(marketIdIdx)
                    val _tmpIsShuttle: Boolean
                    val isShuttleRaw: Int
                    isShuttleRaw = cursor.getInt(isShuttleIdx)
                    // Integer flag columns become Boolean by comparing with zero: 0 gives false,
                    // and any other value, such as 1 or 2, gives true.
                    _tmpIsShuttle = isShuttleRaw != 0
                    val _tmpProductId: String
                    _tmpProductId = cursor.getString(productIdIdx)
                    val _tmpIsScanToBoard: Boolean
                    val isScanToBoardRaw: Int
                    isScanToBoardRaw = cursor.getInt(isScanToBoardIdx)
                    _tmpIsScanToBoard = isScanToBoardRaw != 0
                    val _tmpPurchasesSince: String?
                    if (cursor.isNull(purchasesSinceIdx)) {
                        _tmpPurchasesSince = null
                    } else {
                        _tmpPurchasesSince = cursor.getString(purchasesSinceIdx)
                    }
                    val _tmpForceDisembark: Boolean
                    val forceDisembarkRaw: Int
                    forceDisembarkRaw = cursor.getInt(forceDisembarkIdx)
                    _tmpForceDisembark = forceDisembarkRaw != 0
                    val _tmpBusinessName: String
                    // businessName is required text, while businessEmail just below is guarded
                    // with isNull and may be null.
                    _tmpBusinessName = cursor.getString(businessNameIdx)
                    val _tmpBusinessEmail: String?
                    if (cursor.isNull(businessEmailIdx)) {
                        _tmpBusinessEmail = null
                    } else {
                        _tmpBusinessEmail = cursor.getString(businessEmailIdx)
                    }
                    val _tmpIsUts: Boolean
                    val isUtsRaw: Int
                    isUtsRaw = cursor.getInt(isUtsIdx)
                    _tmpIsUts = isUtsRaw != 0
                    val _tmpLoopIndex: Int
                    // The job's loopIndex is read here; each stop's loopIndex comes from its own
                    // prefixed column into _tmpLoopIndex_1 and _tmpLoopIndex_2.
                    _tmpLoopIndex = cursor.getInt(loopIndexIdx)
                    val _tmpDriverInstructions: String
                    _tmpDriverInstructions = cursor.getString(driverInstructionsIdx)
                    // journeyEndTime is converted like the other dates but has no checkNotNull
                    // after it, so the nullable result of timestampToDate goes into JobEntity
                    // unchecked.
                    val _tmpJourneyEndTime: java.util.Date?
                    val journeyEndTimeRaw: Long?
                    if (cursor.isNull(journeyEndTimeIdx)) {
                        journeyEndTimeRaw = null
                    } else {
                        journeyEndTimeRaw = cursor.getLong(journeyEndTimeIdx)
                    }
                    _tmpJourneyEndTime = converters.timestampToDate(journeyEndTimeRaw)
                    val _tmpProgramName: String?
                    if (cursor.isNull(programNameIdx)) {
                        _tmpProgramName = null
                    } else {
                        _tmpProgramName = cursor.getString(programNameIdx)
                    }
                    val _tmpProgramId: String?
                    if (cursor.isNull(programIdIdx)) {
                        _tmpProgramId = null
                    } else {
                        _tmpProgramId = cursor.getString(programIdIdx)
                    }
                    val _tmpVertical: String?
                    if (cursor.isNull(verticalIdx)) {
                        _tmpVertical = null
                    } else {
                        _tmpVertical = cursor.getString(verticalIdx)
                    }
                    val _tmpRouteName: String?
                    if (cursor.isNull(routeNameIdx)) {
                        _tmpRouteName = null
                    } else {
                        _tmpRouteName = cursor.getString(routeNameIdx)
                    }
                    val _tmpIsLoop: Boolean?
                    val isLoopRaw: Int?
                    if (cursor.isNull(isLoopIdx)) {
                        isLoopRaw = null
                    } else {
                        isLoopRaw = cursor.getInt(isLoopIdx)
                    }
                    // isLoop keeps three states: a NULL column stays null, 0 becomes false and any
                    // other value becomes true.
                    _tmpIsLoop = isLoopRaw?.let { it != 0 }
                    val _tmpEndTripEarlyAllowed: Boolean
                    val endTripEarlyAllowedRaw: Int
                    // endTripEarlyAllowed, unlike isLoop, has no isNull check and always becomes
                    // true or false.
                    endTripEarlyAllowedRaw = cursor.getInt(endTripEarlyAllowedIdx)
                    _tmpEndTripEarlyAllowed = endTripEarlyAllowedRaw != 0
                    val _tmpJourneyType: JourneyType
                    val journeyTypeRaw: String
                    journeyTypeRaw = cursor.getString(journeyTypeIdx)
                    // The stored text is turned into a JourneyType by the dao's
                    // stringToJourneyType; the column is read with getString and no isNull check.
                    _tmpJourneyType = dao.stringToJourneyType(journeyTypeRaw)
                    val _tmpTripStartedDateTime: String?
                    if (cursor.isNull(tripStartedDateTimeIdx)) {
                        _tmpTripStartedDateTime = null
                    } else {
                        _tmpTripStartedDateTime = cursor.getString(tripStartedDateTimeIdx)
                    }
                    // The driver phone number is null only when prefix, number and countryCode are
                    // all NULL. The two flags below short-circuit, so countryCode is checked only
                    // when prefix and number are both NULL, and a non-NULL prefix decides the case
                    // at once.
                    val _tmpDriverPhoneNumber: PhoneNumberEntity?
                    val driverPhonePrefixAndNumberNull: Boolean
                    if (cursor.isNull(driverPhoneNumberPrefixIdx)) {
                        driverPhonePrefixAndNumberNull = cursor.isNull(driverPhoneNumberNumberIdx)
                    } else {
                        driverPhonePrefixAndNumberNull = false
                    }
                    val driverPhoneAllNull: Boolean
                    if (driverPhonePrefixAndNumberNull) {
                        driverPhoneAllNull = cursor.isNull(driverPhoneNumberCountryCodeIdx)
                    } else {
                        driverPhoneAllNull = false
                    }
                    // If any one of the three columns holds a value the entity is built from all
                    // three, so prefix NULL, number set and countryCode NULL still yields a
                    // PhoneNumberEntity, with the NULL prefix read through getInt.
                    if (!driverPhoneAllNull) {
                        val _tmpPrefix: Int
                        _tmpPrefix = cursor.getInt(driverPhoneNumberPrefixIdx)
                        val _tmpNumber: String
                        _tmpNumber = cursor.getString(driverPhoneNumberNumberIdx)
                        val _tmpCountryCode: String
                        _tmpCountryCode = cursor.getString(driverPhoneNumberCountryCodeIdx)
                        _tmpDriverPhoneNumber = PhoneNumberEntity(_tmpPrefix, _tmpNumber,
                                _tmpCountryCode)
                    } else {
                        _tmpDriverPhoneNumber = null
                    }
                    // Same all-three-NULL rule as the driver number, applied to the helpLine
                    // columns.
                    val _tmpHelpLinePhoneNumber: PhoneNumberEntity?
                    val helpLinePhonePrefixAndNumberNull: Boolean
                    if (cursor.isNull(helpLinePhoneNumberPrefixIdx)) {
                        helpLinePhonePrefixAndNumberNull = cursor.isNull(helpLinePhoneNumberNumberIdx)
                    } else {
                        helpLinePhonePrefixAndNumberNull = false
                    }
                    val helpLinePhoneAllNull: Boolean
                    if (helpLinePhonePrefixAndNumberNull) {
                        helpLinePhoneAllNull = cursor.isNull(helpLinePhoneNumberCountryCodeIdx)
                    } else {
                        helpLinePhoneAllNull = false
                    }
                    if (!helpLinePhoneAllNull) {
                        val _tmpPrefix_1: Int
                        _tmpPrefix_1 = cursor.getInt(helpLinePhoneNumberPrefixIdx)
                        val _tmpNumber_1: String
                        _tmpNumber_1 = cursor.getString(helpLinePhoneNumberNumberIdx)
                        val _tmpCountryCode_1: String
                        _tmpCountryCode_1 = cursor.getString(helpLinePhoneNumberCountryCodeIdx)
                        _tmpHelpLinePhoneNumber = PhoneNumberEntity(_tmpPrefix_1, _tmpNumber_1,
                                _tmpCountryCode_1)
                    } else {
                        _tmpHelpLinePhoneNumber = null
                    }
                    // firstStop is declared non-null and built from its 24 prefixed columns with
                    // no all-NULL check, unlike the phone numbers, so every returned job carries a
                    // StopEntity here.
                    val _tmpFirstStop: StopEntity
                    val _tmpId: String
                    _tmpId = cursor.getString(firstStopIdIdx)
                    val _tmpLoopIndex_1: Int
                    _tmpLoopIndex_1 = cursor.getInt(firstStopLoopIndexIdx)
                    val _tmpStopId: String
                    _tmpStopId = cursor.getString(firstStopStopIdIdx)
                    val _tmpJourneyVehicleId_1: String
                    // The stop's journeyVehicleId comes from its own prefixed column,
                    // firstStopjourneyVehicleId, not from the job's journeyVehicleId column, and
                    // the two are not compared here.
                    _tmpJourneyVehicleId_1 = cursor.getString(firstStopJourneyVehicleIdIdx)
                    val _tmpName: String
                    _tmpName = cursor.getString(firstStopNameIdx)
                    val _tmpIsPickUp: Boolean
                    val firstStopIsPickUpRaw: Int
                    firstStopIsPickUpRaw = cursor.getInt(firstStopIsPickUpIdx)
                    _tmpIsPickUp = firstStopIsPickUpRaw != 0
                    val _tmpIsDropOff: Boolean
                    val firstStopIsDropOffRaw: Int
                    firstStopIsDropOffRaw = cursor.getInt(firstStopIsDropOffIdx)
                    _tmpIsDropOff = firstStopIsDropOffRaw != 0
                    val _tmpJourneyStopId: String
                    _tmpJourneyStopId = cursor.getString(firstStopJourneyStopIdIdx)
                    val _tmpSeatsAvailable: Int
                    // seatsAvailable for the stop is a plain Int read without an isNull check,
                    // unlike the stop's nullable passengerCounter.
                    _tmpSeatsAvailable = cursor.getInt(firstStopSeatsAvailableIdx)
                    val _tmpArrivalTime: java.util.Date?
                    val firstStopArrivalTimeRaw: Long?
                    if (cursor.isNull(firstStopArrivalTimeIdx)) {
                        firstStopArrivalTimeRaw = null
                    } else {
                        firstStopArrivalTimeRaw = cursor.getLong(firstStopArrivalTimeIdx)
                    }
                    // Stop arrival and departure times go through timestampToDate with no
                    // checkNotNull, so the nullable Date is stored in the StopEntity as returned.
                    _tmpArrivalTime = converters.timestampToDate(firstStopArrivalTimeRaw)
                    val _tmpDepartureTime: java.util.Date?
                    val firstStopDepartureTimeRaw: Long?
                    if (cursor.isNull(firstStopDepartureTimeIdx)) {
                        firstStopDepartureTimeRaw = null
                    } else {
                        firstStopDepartureTimeRaw = cursor.getLong(firstStopDepartureTimeIdx)
                    }
                    _tmpDepartureTime = converters.timestampToDate(firstStopDepartureTimeRaw)
                    val _tmpDescription: String
                    _tmpDescription = cursor.getString(firstStopDescriptionIdx)
                    val _tmpLat: Double
                    // Coordinates are read as Double with no isNull check.
                    _tmpLat = cursor.getDouble(firstStopLatIdx)
                    val _tmpLon: Double
                    _tmpLon = cursor.getDouble(firstStopLonIdx)
                    // realArrivalTime and realDepartureTime stay as String? and are not passed
                    // through timestampToDate, unlike arrivalTime and departureTime.
                    val _tmpRealArrivalTime: String?
                    if (cursor.isNull(firstStopRealArrivalTimeIdx)) {
                        _tmpRealArrivalTime = null
                    } else {
                        _tmpRealArrivalTime = cursor.getString(firstStopRealArrivalTimeIdx)
                    }
                    val _tmpRealDepartureTime: String?
                    if (cursor.isNull(firstStopRealDepartureTimeIdx)) {
                        _tmpRealDepartureTime = null
                    } else {
                        _tmpRealDepartureTime = cursor.getString(firstStopRealDepartureTimeIdx)
                    }
                    val _tmpJourneyVehicleVersion_1: Int?
                    if (cursor.isNull(firstStopJourneyVehicleVersionIdx)) {
                        _tmpJourneyVehicleVersion_1 = null
                    } else {
                        _tmpJourneyVehicleVersion_1 =
                            cursor.getInt(firstStopJourneyVehicleVersionIdx)
                    }
                    val _tmpSyncState: SyncState
                    val firstStopSyncStateRaw: String
                    firstStopSyncStateRaw = cursor.getString(firstStopSyncStateIdx)
                    // The syncState text is parsed by JobDao_Impl.parseSyncState, reached through
                    // the class rather than through the dao instance used for the journey type.
                    _tmpSyncState = JobDao_Impl.parseSyncState(firstStopSyncStateRaw)
                    // passengerCounter is an Int?, so a NULL column stays null rather than
                    // becoming a number.
                    val _tmpPassengerCounter: Int?
                    if (cursor.isNull(firstStopPassengerCounterIdx)) {
                        _tmpPassengerCounter = null
                    } else {
                        _tmpPassengerCounter = cursor.getInt(firstStopPassengerCounterIdx)
                    }
                    val _tmpLoopId: String?
                    if (cursor.isNull(firstStopLoopIdIdx)) {
                        _tmpLoopId = null
                    } else {
                        _tmpLoopId = cursor.getString(firstStopLoopIdIdx)
                    }
                    // Geofence enter and exit times are kept as nullable text; no conversion is
                    // applied.
                    val _tmpGeoFenceEnterTime: String?
                    if (cursor.isNull(firstStopGeoFenceEnterTimeIdx)) {
                        _tmpGeoFenceEnterTime = null
                    } else {
                        _tmpGeoFenceEnterTime = cursor.getString(firstStopGeoFenceEnterTimeIdx)
                    }
                    val _tmpGeoFenceExitTime: String?
                    if (cursor.isNull(firstStopGeoFenceExitTimeIdx)) {
                        _tmpGeoFenceExitTime = null
                    } else {
                        _tmpGeoFenceExitTime = cursor.getString(firstStopGeoFenceExitTimeIdx)
                    }
                    val _tmpGeoFencePolygon: String
                    // geoFencePolygon is a non-null String read without an isNull check.
                    _tmpGeoFencePolygon = cursor.getString(firstStopGeoFencePolygonIdx)
                    val _tmpRidersBoarded: Int
                    _tmpRidersBoarded = cursor.getInt(firstStopRidersBoardedIdx)
                    // Arguments are passed by position in the 24-field order of the index block
                    // above, so reordering StopEntity's constructor parameters would swap values
                    // of the same type without a compile error.
                    _tmpFirstStop =
                            StopEntity(_tmpId,_tmpLoopIndex_1,_tmpStopId,_tmpJourneyVehicleId_1,_tmpName,_tmpIsPickUp,_tmpIsDropOff,_tmpJourneyStopId,_tmpSeatsAvailable,_tmpArrivalTime,_tmpDepartureTime,_tmpDescription,_tmpLat,_tmpLon,_tmpRealArrivalTime,_tmpRealDepartureTime,_tmpJourneyVehicleVersion_1,_tmpSyncState,_tmpPassengerCounter,_tmpLoopId,_tmpGeoFenceEnterTime,_tmpGeoFenceExitTime,_tmpGeoFencePolygon,_tmpRidersBoarded)
                    // lastStop repeats the firstStop reads field for field against the lastStop
                    // indices, with _1 and _2 suffixed locals keeping the names apart.
                    val _tmpLastStop: StopEntity
                    val _tmpId_1: String
                    _tmpId_1 = cursor.getString(lastStopIdIdx)
                    val _tmpLoopIndex_2: Int
                    _tmpLoopIndex_2 = cursor.getInt(lastStopLoopIndexIdx)
                    val _tmpStopId_1: String
                    _tmpStopId_1 = cursor.getString(lastStopStopIdIdx)
                    val _tmpJourneyVehicleId_2: String
                    _tmpJourneyVehicleId_2 = cursor.getString(lastStopJourneyVehicleIdIdx)
                    val _tmpName_1: String
                    _tmpName_1 = cursor.getString(lastStopNameIdx)
                    val _tmpIsPickUp_1: Boolean
                    val lastStopIsPickUpRaw: Int
                    lastStopIsPickUpRaw = cursor.getInt(lastStopIsPickUpIdx)
                    _tmpIsPickUp_1 = lastStopIsPickUpRaw != 0
                    val _tmpIsDropOff_1: Boolean
                    val lastStopIsDropOffRaw: Int
                    lastStopIsDropOffRaw = cursor.getInt(lastStopIsDropOffIdx)
                    _tmpIsDropOff_1 = lastStopIsDropOffRaw != 0
                    val _tmpJourneyStopId_1: String
                    _tmpJourneyStopId_1 = cursor.getString(lastStopJourneyStopIdIdx)
                    val _tmpSeatsAvailable_1: Int
                    _tmpSeatsAvailable_1 = cursor.getInt(lastStopSeatsAvailableIdx)
                    val _tmpArrivalTime_1: java.util.Date?
                    val lastStopArrivalTimeRaw: Long?
                    if (cursor.isNull(lastStopArrivalTimeIdx)) {
                        lastStopArrivalTimeRaw = null
                    } else {
                        lastStopArrivalTimeRaw = cursor.getLong(lastStopArrivalTimeIdx)
                    }
                    // The lastStop dates use timestampToDate with no non-null check, exactly as
                    // for the first stop.
                    _tmpArrivalTime_1 = converters.timestampToDate(lastStopArrivalTimeRaw)
                    val _tmpDepartureTime_1: java.util.Date?
                    val lastStopDepartureTimeRaw: Long?
                    if (cursor.isNull(lastStopDepartureTimeIdx)) {
                        lastStopDepartureTimeRaw = null
                    } else {
                        lastStopDepartureTimeRaw = cursor.getLong(lastStopDepartureTimeIdx)
                    }
                    _tmpDepartureTime_1 = converters.timestampToDate(lastStopDepartureTimeRaw)
                    val _tmpDescription_1: String
                    _tmpDescription_1 = cursor.getString(lastStopDescriptionIdx)
                    val _tmpLat_1: Double
                    _tmpLat_1 = cursor.getDouble(lastStopLatIdx)
                    val _tmpLon_1: Double
                    _tmpLon_1 = cursor.getDouble(lastStopLonIdx)
                    val _tmpRealArrivalTime_1: String?
                    if (cursor.isNull(lastStopRealArrivalTimeIdx)) {
                        _tmpRealArrivalTime_1 = null
                    } else {
                        _tmpRealArrivalTime_1 = cursor.getString(lastStopRealArrivalTimeIdx)
                    }
                    val _tmpRealDepartureTime_1: String?
                    if (cursor.isNull(lastStopRealDepartureTimeIdx)) {
                        _tmpRealDepartureTime_1 = null
                    } else {
                        _tmpRealDepartureTime_1 = cursor.getString(lastStopRealDepartureTimeIdx)
                    }
                    val _tmpJourneyVehicleVersion_2: Int?
                    if (cursor.isNull(lastStopJourneyVehicleVersionIdx)) {
                        _tmpJourneyVehicleVersion_2 = null
                    } else {
                        _tmpJourneyVehicleVersion_2 =
                            cursor.getInt(lastStopJourneyVehicleVersionIdx)
                    }
                    val _tmpSyncState_1: SyncState
                    val lastStopSyncStateRaw: String
                    lastStopSyncStateRaw = cursor.getString(lastStopSyncStateIdx)
                    // Same parser as the first stop's syncState; the text is read with getString
                    // and no isNull check.
                    _tmpSyncState_1 = JobDao_Impl.parseSyncState(lastStopSyncStateRaw)
                    val _tmpPassengerCounter_1: Int?
                    if (cursor.isNull(lastStopPassengerCounterIdx)) {
                        _tmpPassengerCounter_1 = null
                    } else {
                        _tmpPassengerCounter_1 = cursor.getInt(lastStopPassengerCounterIdx)
                    }
                    val _tmpLoopId_1: String?
                    if (cursor.isNull(lastStopLoopIdIdx)) {
                        _tmpLoopId_1 = null
                    } else {
                        _tmpLoopId_1 = cursor.getString(lastStopLoopIdIdx)
                    }
                    val _tmpGeoFenceEnterTime_1: String?
                    if (cursor.isNull(lastStopGeoFenceEnterTimeIdx)) {
                        _tmpGeoFenceEnterTime_1 = null
                    } else {
                        _tmpGeoFenceEnterTime_1 = cursor.getString(lastStopGeoFenceEnterTimeIdx)
                    }
                    val _tmpGeoFenceExitTime_1: String?
                    if (cursor.isNull(lastStopGeoFenceExitTimeIdx)) {
                        _tmpGeoFenceExitTime_1 = null
                    } else {
                        _tmpGeoFenceExitTime_1 = cursor.getString(lastStopGeoFenceExitTimeIdx)
                    }
                    val _tmpGeoFencePolygon_1: String
                    _tmpGeoFencePolygon_1 = cursor.getString(lastStopGeoFencePolygonIdx)
                    val _tmpRidersBoarded_1: Int
                    _tmpRidersBoarded_1 = cursor.getInt(lastStopRidersBoardedIdx)
                    _tmpLastStop =
                            StopEntity(_tmpId_1,_tmpLoopIndex_2,_tmpStopId_1,_tmpJourneyVehicleId_2,_tmpName_1,_tmpIsPickUp_1,_tmpIsDropOff_1,_tmpJourneyStopId_1,_tmpSeatsAvailable_1,_tmpArrivalTime_1,_tmpDepartureTime_1,_tmpDescription_1,_tmpLat_1,_tmpLon_1,_tmpRealArrivalTime_1,_tmpRealDepartureTime_1,_tmpJourneyVehicleVersion_2,_tmpSyncState_1,_tmpPassengerCounter_1,_tmpLoopId_1,_tmpGeoFenceEnterTime_1,_tmpGeoFenceExitTime_1,_tmpGeoFencePolygon_1,_tmpRidersBoarded_1)
                    // The business phone number follows the same all-three-NULL rule as the driver
                    // and helpLine numbers.
                    val _tmpBusinessPhoneNumber: PhoneNumberEntity?
                    val businessPhonePrefixAndNumberNull: Boolean
                    if (cursor.isNull(businessPhoneNumberPrefixIdx)) {
                        businessPhonePrefixAndNumberNull = cursor.isNull(businessPhoneNumberNumberIdx)
                    } else {
                        businessPhonePrefixAndNumberNull = false
                    }
                    val businessPhoneAllNull: Boolean
                    if (businessPhonePrefixAndNumberNull) {
                        businessPhoneAllNull = cursor.isNull(businessPhoneNumberCountryCodeIdx)
                    } else {
                        businessPhoneAllNull = false
                    }
                    if (!businessPhoneAllNull) {
                        val _tmpPrefix_2: Int
                        // As with the other phone numbers, the prefix is an Int read with getInt
                        // while number and countryCode are Strings.
                        _tmpPrefix_2 = cursor.getInt(businessPhoneNumberPrefixIdx)
                        val _tmpNumber_2: String
                        _tmpNumber_2 = cursor.getString(businessPhoneNumberNumberIdx)
                        val _tmpCountryCode_2: String
                        _tmpCountryCode_2 = cursor.getString(businessPhoneNumberCountryCodeIdx)
                        _tmpBusinessPhoneNumber = PhoneNumberEntity(_tmpPrefix_2, _tmpNumber_2,
                                _tmpCountryCode_2)
                    } else {
                        _tmpBusinessPhoneNumber = null
                    }
                    // JobEntity is also built positionally; the three phone numbers and the two
                    // stops sit between the plain columns in this argument order, not in the order
                    // the indices were resolved, so each argument's place must follow the
                    // constructor, not the lookup list.
                    _tmpJob =
                            JobEntity(_tmpJourneyVehicleId,_tmpIdHash,_tmpJourneyId,_tmpJourneyGroupId,_tmpDepartureDate,_tmpArrivalDate,_tmpSupplierId,_tmpSupplierName,_tmpRegistrationNumber,_tmpVehicleType,_tmpJobSheetSent,_tmpDriverName,_tmpDriverPhoneNumber,_tmpHelpLinePhoneNumber,_tmpWayStatus,_tmpCurrentStop,_tmpNextStop,_tmpFirstStop,_tmpLastStop,_tmpDriverLink,_tmpSeats,_tmpSeatsOnSale,_tmpVehicleId,_tmpDriverId,_tmpVehicleDescription,_tmpJourneyVehicleVersion,_tmpMarketId,_tmpIsShuttle,_tmpProductId,_tmpIsScanToBoard,_tmpPurchasesSince,_tmpForceDisembark,_tmpBusinessName,_tmpBusinessPhoneNumber,_tmpBusinessEmail,_tmpIsUts,_tmpLoopIndex,_tmpDriverInstructions,_tmpJourneyEndTime,_tmpProgramName,_tmpProgramId,_tmpVertical,_tmpRouteName,_tmpIsLoop,_tmpEndTripEarlyAllowed,_tmpJourneyType,_tmpTripStartedDateTime)
                    val _tmpJourneyVehicleId_3: String
                    // The key is read again from the same first row, so it equals
                    // _tmpJourneyVehicleId.
                    _tmpJourneyVehicleId_3 = cursor.getString(journeyVehicleIdIdx)
                    // The stops come from the map filled by the key pass and handed to the dao,
                    // keyed by the first row's journeyVehicleId; no second query is run for them
                    // here.
                    val _tmpStopsHashMap_1: ArrayList<StopEntity>?
                    _tmpStopsHashMap_1 = stopsHashMap[_tmpJourneyVehicleId_3]
                    // JobWithStops is built with its no-argument constructor and then its job and
                    // stops properties are set.
                    JobWithStops().apply {
                        job = _tmpJob
                        stops = _tmpStopsHashMap_1
                    }
                } else {
                    // No row means no job; the transaction is still marked successful below and
                    // the result is null.
                    null
                }
                // Placed after the last read, so the transaction is marked successful even when
                // the result is null.
                database.setTransactionSuccessful()
            } finally {
                // The cursor is closed on every exit from the inner try, before either
                // endTransaction() call runs.
                cursor.close()
            }
        } catch (e: Throwable) {
            dao.database.endTransaction()
            throw e
        }
        // Runs only on the normal path; with setTransactionSuccessful() already called, this
        // commits the transaction.
        database.endTransaction()
        // Returns null for an empty cursor, otherwise the first row's job with its stop list.
        return result
    }

    /**
     * query.release() is left to finalization instead of following each call(), as StringQueryCallable
     * does.
     */
    fun finalize() {
        // Releasing here, not in call(), lets the same RoomSQLiteQuery run again on each call()
        // until the callable is collected.
        query.release()
    }
}
