/*
 * Runs one prepared Room query inside a database transaction and turns each result row into a
 * JobWithStops, which pairs a JobEntity built from that row's columns with the StopEntity list
 * kept for the row's journeyVehicleId. Column indexes are looked up by name once, before any row
 * is read. The cursor is then read twice. The first pass collects the distinct journeyVehicleId
 * values into an ArrayMap of empty lists and hands that map to the DAO's relationship fetch. The
 * cursor is rewound, and the second pass builds the entities and attaches each row's list from the
 * map. The transaction is marked successful only after both passes finish, and the query object is
 * released only from finalize.
 */
package co.meldelia.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import co.meldelia.data.model.JobEntity
import co.meldelia.data.model.JobWithStops
import co.meldelia.data.model.PhoneNumberEntity
import co.meldelia.data.model.StopEntity
import java.util.concurrent.Callable

/**
 * Borrows the DAO's database, converters and helper functions, and runs the given query each time
 * call() is invoked. Nothing in call() releases the query, so one instance can be called more than
 * once until finalize runs.
 */
class JobsWithStopsCallable(
    private val dao: JobDao_Impl,
    private val query: RoomSQLiteQuery
) : Callable<List<JobWithStops>> {
    /**
     * Returns one JobWithStops per cursor row, in cursor order. An empty cursor gives an empty
     * list, and the relationship fetch still runs with an empty map. If any step throws,
     * setTransactionSuccessful is never reached. The exception propagates after the cursor is
     * closed and the transaction is ended without being marked successful.
     */
    override fun call(): List<JobWithStops> {
        // Fetched once and reused for every timestamp column in both the job and the stop fields.
        val converters = dao.converters
        // The transaction spans the main query and the relationship fetch, so the job rows and
        // their stop rows are both read inside it. It must be ended on every path, which the outer
        // finally does.
        dao.database.beginTransaction()
        try {
            // The cursor is opened inside the transaction and closed in the inner finally, so it
            // is always closed before endTransaction runs.
            val cursor = query(dao.database, query, true)
            try {
                // Each lookup is by exact column name and throws if the name is absent from the
                // cursor. A renamed or missing column therefore fails here, before any row is
                // read, rather than producing a wrong value later.
                val cursorIndexOfJourneyVehicleId = getColumnIndexOrThrow(cursor, "journeyVehicleId")
                val cursorIndexOfIdHash = getColumnIndexOrThrow(cursor, "idHash")
                val cursorIndexOfJourneyId = getColumnIndexOrThrow(cursor, "journeyId")
                val cursorIndexOfJourneyGroupId = getColumnIndexOrThrow(cursor, "journeyGroupId")
                val cursorIndexOfDepartureDate = getColumnIndexOrThrow(cursor, "departureDate")
                val cursorIndexOfArrivalDate = getColumnIndexOrThrow(cursor, "arrivalDate")
                val cursorIndexOfSupplierId = getColumnIndexOrThrow(cursor, "supplierId")
                val cursorIndexOfSupplierName = getColumnIndexOrThrow(cursor, "supplierName")
                val cursorIndexOfRegistrationNumber = getColumnIndexOrThrow(cursor, "registrationNumber")
                val cursorIndexOfVehicleType = getColumnIndexOrThrow(cursor, "vehicleType")
                val cursorIndexOfJobSheetSent = getColumnIndexOrThrow(cursor, "jobSheetSent")
                val cursorIndexOfDriverName = getColumnIndexOrThrow(cursor, "driverName")
                val cursorIndexOfWayStatus = getColumnIndexOrThrow(cursor, "wayStatus")
                val cursorIndexOfCurrentStop = getColumnIndexOrThrow(cursor, "currentStop")
                val cursorIndexOfNextStop = getColumnIndexOrThrow(cursor, "nextStop")
                // This name is spelled with an underscore, unlike the camelCase names around it,
                // and the string must match the cursor's column label exactly.
                val cursorIndexOfDriverLink = getColumnIndexOrThrow(cursor, "driver_link")
                val cursorIndexOfSeats = getColumnIndexOrThrow(cursor, "seats")
                val cursorIndexOfSeatsOnSale = getColumnIndexOrThrow(cursor, "seatsOnSale")
                val cursorIndexOfVehicleId = getColumnIndexOrThrow(cursor, "vehicleId")
                val cursorIndexOfDriverId = getColumnIndexOrThrow(cursor, "driverId")
                val cursorIndexOfVehicleDescription = getColumnIndexOrThrow(cursor, "vehicleDescription")
                val cursorIndexOfJourneyVehicleVersion = getColumnIndexOrThrow(cursor, "journeyVehicleVersion")
                val cursorIndexOfMarketId = getColumnIndexOrThrow(cursor, "marketId")
                val cursorIndexOfIsShuttle = getColumnIndexOrThrow(cursor, "isShuttle")
                val cursorIndexOfProductId = getColumnIndexOrThrow(cursor, "productId")
                val cursorIndexOfIsScanToBoard = getColumnIndexOrThrow(cursor, "isScanToBoard")
                val cursorIndexOfPurchasesSince = getColumnIndexOrThrow(cursor, "purchasesSince")
                val cursorIndexOfForceDisembark = getColumnIndexOrThrow(cursor, "forceDisembark")
                val cursorIndexOfBusinessName = getColumnIndexOrThrow(cursor, "businessName")
                val cursorIndexOfBusinessEmail = getColumnIndexOrThrow(cursor, "businessEmail")
                val cursorIndexOfIsUts = getColumnIndexOrThrow(cursor, "isUts")
                val cursorIndexOfLoopIndex = getColumnIndexOrThrow(cursor, "loopIndex")
                val cursorIndexOfDriverInstructions = getColumnIndexOrThrow(cursor, "driverInstructions")
                val cursorIndexOfJourneyEndTime = getColumnIndexOrThrow(cursor, "journeyEndTime")
                val cursorIndexOfProgramName = getColumnIndexOrThrow(cursor, "programName")
                val cursorIndexOfProgramId = getColumnIndexOrThrow(cursor, "programId")
                val cursorIndexOfVertical = getColumnIndexOrThrow(cursor, "vertical")
                val cursorIndexOfRouteName = getColumnIndexOrThrow(cursor, "routeName")
                val cursorIndexOfIsLoop = getColumnIndexOrThrow(cursor, "isLoop")
                val cursorIndexOfEndTripEarlyAllowed = getColumnIndexOrThrow(cursor, "endTripEarlyAllowed")
                val cursorIndexOfJourneyType = getColumnIndexOrThrow(cursor, "journeyType")
                val cursorIndexOfTripStartedDateTime = getColumnIndexOrThrow(cursor, "tripStartedDateTime")
                // The driver phone columns are named by joining "driver" to the field names
                // prefix, number and countryCode. The three are combined later into one optional
                // PhoneNumberEntity.
                val cursorIndexOfDriverPrefix = getColumnIndexOrThrow(cursor, "driverprefix")
                val cursorIndexOfDriverNumber = getColumnIndexOrThrow(cursor, "drivernumber")
                val cursorIndexOfDriverCountryCode = getColumnIndexOrThrow(cursor, "drivercountryCode")
                val cursorIndexOfHelpLinePrefix = getColumnIndexOrThrow(cursor, "helpLineprefix")
                val cursorIndexOfHelpLineNumber = getColumnIndexOrThrow(cursor, "helpLinenumber")
                val cursorIndexOfHelpLineCountryCode = getColumnIndexOrThrow(cursor, "helpLinecountryCode")
                // These 24 columns carry the first stop flattened into the job row, each named
                // "firstStop" plus a StopEntity field name. They are read from the same row as the
                // job, so the first stop does not come from the relationship map.
                val cursorIndexOfFirstStopId = getColumnIndexOrThrow(cursor, "firstStopid")
                val cursorIndexOfFirstStopLoopIndex = getColumnIndexOrThrow(cursor, "firstStoploopIndex")
                val cursorIndexOfFirstStopStopId = getColumnIndexOrThrow(cursor, "firstStopstopId")
                val cursorIndexOfFirstStopJourneyVehicleId = getColumnIndexOrThrow(cursor, "firstStopjourneyVehicleId")
                val cursorIndexOfFirstStopName = getColumnIndexOrThrow(cursor, "firstStopname")
                val cursorIndexOfFirstStopIsPickUp = getColumnIndexOrThrow(cursor, "firstStopisPickUp")
                val cursorIndexOfFirstStopIsDropOff = getColumnIndexOrThrow(cursor, "firstStopisDropOff")
                val cursorIndexOfFirstStopJourneyStopId = getColumnIndexOrThrow(cursor, "firstStopjourneyStopId")
                val cursorIndexOfFirstStopSeatsAvailable = getColumnIndexOrThrow(cursor, "firstStopseatsAvailable")
                val cursorIndexOfFirstStopArrivalTime = getColumnIndexOrThrow(cursor, "firstStoparrivalTime")
                val cursorIndexOfFirstStopDepartureTime = getColumnIndexOrThrow(cursor, "firstStopdepartureTime")
                val cursorIndexOfFirstStopDescription = getColumnIndexOrThrow(cursor, "firstStopdescription")
                val cursorIndexOfFirstStopLat = getColumnIndexOrThrow(cursor, "firstStoplat")
                val cursorIndexOfFirstStopLon = getColumnIndexOrThrow(cursor, "firstStoplon")
                val cursorIndexOfFirstStopRealArrivalTime = getColumnIndexOrThrow(cursor, "firstStoprealArrivalTime")
                val cursorIndexOfFirstStopRealDepartureTime = getColumnIndexOrThrow(cursor, "firstStoprealDepartureTime")
                val cursorIndexOfFirstStopJourneyVehicleVersion = getColumnIndexOrThrow(cursor, "firstStopjourneyVehicleVersion")
                val cursorIndexOfFirstStopSyncState = getColumnIndexOrThrow(cursor, "firstStopsyncState")
                val cursorIndexOfFirstStopPassengerCounter = getColumnIndexOrThrow(cursor, "firstStoppassengerCounter")
                val cursorIndexOfFirstStopLoopId = getColumnIndexOrThrow(cursor, "firstStoploopId")
                val cursorIndexOfFirstStopGeoFenceEnterTime = getColumnIndexOrThrow(cursor, "firstStopgeoFenceEnterTime")
                val cursorIndexOfFirstStopGeoFenceExitTime = getColumnIndexOrThrow(cursor, "firstStopgeoFenceExitTime")
                val cursorIndexOfFirstStopGeoFencePolygon = getColumnIndexOrThrow(cursor, "firstStopgeoFencePolygon")
                val cursorIndexOfFirstStopRidersBoarded = getColumnIndexOrThrow(cursor, "firstStopridersBoarded")
                // These are the same 24 StopEntity fields under the "lastStop" prefix, in the same
                // order as the first-stop block.
                val cursorIndexOfLastStopId = getColumnIndexOrThrow(cursor, "lastStopid")
                val cursorIndexOfLastStopLoopIndex = getColumnIndexOrThrow(cursor, "lastStoploopIndex")
                val cursorIndexOfLastStopStopId = getColumnIndexOrThrow(cursor, "lastStopstopId")
                val cursorIndexOfLastStopJourneyVehicleId = getColumnIndexOrThrow(cursor, "lastStopjourneyVehicleId")
                val cursorIndexOfLastStopName = getColumnIndexOrThrow(cursor, "lastStopname")
                val cursorIndexOfLastStopIsPickUp = getColumnIndexOrThrow(cursor, "lastStopisPickUp")
                val cursorIndexOfLastStopIsDropOff = getColumnIndexOrThrow(cursor, "lastStopisDropOff")
                val cursorIndexOfLastStopJourneyStopId = getColumnIndexOrThrow(cursor, "lastStopjourneyStopId")
                val cursorIndexOfLastStopSeatsAvailable = getColumnIndexOrThrow(cursor, "lastStopseatsAvailable")
                val cursorIndexOfLastStopArrivalTime = getColumnIndexOrThrow(cursor, "lastStoparrivalTime")
                val cursorIndexOfLastStopDepartureTime = getColumnIndexOrThrow(cursor, "lastStopdepartureTime")
                val cursorIndexOfLastStopDescription = getColumnIndexOrThrow(cursor, "lastStopdescription")
                val cursorIndexOfLastStopLat = getColumnIndexOrThrow(cursor, "lastStoplat")
                val cursorIndexOfLastStopLon = getColumnIndexOrThrow(cursor, "lastStoplon")
                val cursorIndexOfLastStopRealArrivalTime = getColumnIndexOrThrow(cursor, "lastStoprealArrivalTime")
                val cursorIndexOfLastStopRealDepartureTime = getColumnIndexOrThrow(cursor, "lastStoprealDepartureTime")
                val cursorIndexOfLastStopJourneyVehicleVersion = getColumnIndexOrThrow(cursor, "lastStopjourneyVehicleVersion")
                val cursorIndexOfLastStopSyncState = getColumnIndexOrThrow(cursor, "lastStopsyncState")
                val cursorIndexOfLastStopPassengerCounter = getColumnIndexOrThrow(cursor, "lastStoppassengerCounter")
                val cursorIndexOfLastStopLoopId = getColumnIndexOrThrow(cursor, "lastStoploopId")
                val cursorIndexOfLastStopGeoFenceEnterTime = getColumnIndexOrThrow(cursor, "lastStopgeoFenceEnterTime")
                val cursorIndexOfLastStopGeoFenceExitTime = getColumnIndexOrThrow(cursor, "lastStopgeoFenceExitTime")
                val cursorIndexOfLastStopGeoFencePolygon = getColumnIndexOrThrow(cursor, "lastStopgeoFencePolygon")
                val cursorIndexOfLastStopRidersBoarded = getColumnIndexOrThrow(cursor, "lastStopridersBoarded")
                // The business phone follows the same three-column naming scheme as the driver and
                // help-line phones, here with the "businessPhoneNumber" prefix.
                val cursorIndexOfBusinessPhonePrefix = getColumnIndexOrThrow(cursor, "businessPhoneNumberprefix")
                val cursorIndexOfBusinessPhoneNumber = getColumnIndexOrThrow(cursor, "businessPhoneNumbernumber")
                val cursorIndexOfBusinessPhoneCountryCode = getColumnIndexOrThrow(cursor, "businessPhoneNumbercountryCode")
                // Collect every job key first so the related stops can be loaded in one pass.
                val map = ArrayMap<String, ArrayList<StopEntity>>()
                // The first pass reads only the key column. A repeated journeyVehicleId keeps a
                // single map entry, so with rows A, A, B the map ends with two keys.
                while (cursor.moveToNext()) {
                    val journeyVehicleId = cursor.getString(cursorIndexOfJourneyVehicleId)
                    // The containsKey guard stops a later duplicate row from replacing the list
                    // already stored for that id, so every row with that id shares one list
                    // instance.
                    if (map.containsKey(journeyVehicleId).not()) {
                        map.put(journeyVehicleId, ArrayList())
                    }
                }
                // This rewinds to before the first row. Without it, the second loop's first
                // moveToNext would return false after the first pass and the result would be
                // empty.
                cursor.moveToPosition(-1)
                // The DAO receives the map of empty lists keyed by journeyVehicleId. Whatever it
                // places into those lists is exactly what the second pass attaches, because the
                // same list objects are looked up later.
                dao.__fetchRelationshipstopAscoMeldeliaDataModelStopEntity(map)
                // The capacity is the row count, because every row yields one result, duplicate
                // ids included. With rows A, A, B the result holds three entries, and the first
                // two reference the same stop list.
                val result = ArrayList<JobWithStops>(cursor.count)
                // The second pass builds entities field by field. Nullable columns are checked
                // with isNull first; columns read without that check go straight into the
                // constructors.
                while (cursor.moveToNext()) {
                    val journeyVehicleId = cursor.getString(cursorIndexOfJourneyVehicleId)
                    val idHash = cursor.getString(cursorIndexOfIdHash)
                    val journeyId = cursor.getString(cursorIndexOfJourneyId)
                    val journeyGroupId = cursor.getString(cursorIndexOfJourneyGroupId)
                    // A NULL column becomes a null argument to timestampToDate. A null result then
                    // throws IllegalStateException, which aborts the whole call: no partial list
                    // is returned, and the transaction is not marked successful.
                    val departureDate = converters.timestampToDate(if (cursor.isNull(cursorIndexOfDepartureDate)) null else cursor.getLong(cursorIndexOfDepartureDate))
                        ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    // The arrival date follows the same required-date rule as the departure date,
                    // so a NULL here also aborts the whole call.
                    val arrivalDate = converters.timestampToDate(if (cursor.isNull(cursorIndexOfArrivalDate)) null else cursor.getLong(cursorIndexOfArrivalDate))
                        ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val supplierId = cursor.getString(cursorIndexOfSupplierId)
                    val supplierName = cursor.getString(cursorIndexOfSupplierName)
                    // The isNull check keeps a NULL registration number as null instead of passing
                    // it to getString.
                    val registrationNumber = if (cursor.isNull(cursorIndexOfRegistrationNumber)) null else cursor.getString(cursorIndexOfRegistrationNumber)
                    val vehicleType = cursor.getString(cursorIndexOfVehicleType)
                    val jobSheetSent = cursor.getString(cursorIndexOfJobSheetSent)
                    val driverName = if (cursor.isNull(cursorIndexOfDriverName)) null else cursor.getString(cursorIndexOfDriverName)
                    val wayStatus = cursor.getString(cursorIndexOfWayStatus)
                    val currentStop = if (cursor.isNull(cursorIndexOfCurrentStop)) null else cursor.getString(cursorIndexOfCurrentStop)
                    val nextStop = if (cursor.isNull(cursorIndexOfNextStop)) null else cursor.getString(cursorIndexOfNextStop)
                    val driverLink = cursor.getString(cursorIndexOfDriverLink)
                    // Seat counts are read as plain ints with no NULL check.
                    val seats = cursor.getInt(cursorIndexOfSeats)
                    val seatsOnSale = cursor.getInt(cursorIndexOfSeatsOnSale)
                    val vehicleId = if (cursor.isNull(cursorIndexOfVehicleId)) null else cursor.getString(cursorIndexOfVehicleId)
                    val driverId = if (cursor.isNull(cursorIndexOfDriverId)) null else cursor.getString(cursorIndexOfDriverId)
                    val vehicleDescription = if (cursor.isNull(cursorIndexOfVehicleDescription)) null else cursor.getString(cursorIndexOfVehicleDescription)
                    // The version is boxed as an Integer so that a NULL column stays null and is
                    // not confused with a stored 0.
                    val journeyVehicleVersion = if (cursor.isNull(cursorIndexOfJourneyVehicleVersion)) null else Integer.valueOf(cursor.getInt(cursorIndexOfJourneyVehicleVersion))
                    val marketId = cursor.getString(cursorIndexOfMarketId)
                    // Booleans are stored as integers, and any non-zero value counts as true. For
                    // example, 1 and 2 both give true and only 0 gives false.
                    val isShuttle = cursor.getInt(cursorIndexOfIsShuttle) != 0
                    val productId = cursor.getString(cursorIndexOfProductId)
                    val isScanToBoard = cursor.getInt(cursorIndexOfIsScanToBoard) != 0
                    val purchasesSince = if (cursor.isNull(cursorIndexOfPurchasesSince)) null else cursor.getString(cursorIndexOfPurchasesSince)
                    val forceDisembark = cursor.getInt(cursorIndexOfForceDisembark) != 0
                    val businessName = cursor.getString(cursorIndexOfBusinessName)
                    val businessEmail = if (cursor.isNull(cursorIndexOfBusinessEmail)) null else cursor.getString(cursorIndexOfBusinessEmail)
                    val isUts = cursor.getInt(cursorIndexOfIsUts) != 0
                    val loopIndex = cursor.getInt(cursorIndexOfLoopIndex)
                    val driverInstructions = cursor.getString(cursorIndexOfDriverInstructions)
                    // Unlike the departure and arrival dates, a null result here is kept and
                    // passed on, so journeyEndTime may be null.
                    val journeyEndTime = converters.timestampToDate(if (cursor.isNull(cursorIndexOfJourneyEndTime)) null else cursor.getLong(cursorIndexOfJourneyEndTime))
                    val programName = if (cursor.isNull(cursorIndexOfProgramName)) null else cursor.getString(cursorIndexOfProgramName)
                    val programId = if (cursor.isNull(cursorIndexOfProgramId)) null else cursor.getString(cursorIndexOfProgramId)
                    val vertical = if (cursor.isNull(cursorIndexOfVertical)) null else cursor.getString(cursorIndexOfVertical)
                    val routeName = if (cursor.isNull(cursorIndexOfRouteName)) null else cursor.getString(cursorIndexOfRouteName)
                    // The loop flag has three states: a NULL column gives null, 0 gives false, and
                    // any other integer gives true.
                    val isLoopValue = if (cursor.isNull(cursorIndexOfIsLoop)) null else Integer.valueOf(cursor.getInt(cursorIndexOfIsLoop))
                    val isLoop = isLoopValue?.let { java.lang.Boolean.valueOf(it != 0) }
                    val endTripEarlyAllowed = cursor.getInt(cursorIndexOfEndTripEarlyAllowed) != 0
                    // The raw string goes straight to the DAO's stringToJourneyType with no isNull
                    // check first.
                    val journeyType = dao.stringToJourneyType(cursor.getString(cursorIndexOfJourneyType))
                    val tripStartedDateTime = if (cursor.isNull(cursorIndexOfTripStartedDateTime)) null else cursor.getString(cursorIndexOfTripStartedDateTime)
                    // A phone entity is created when at least one of its three columns is
                    // non-NULL, and the result is null only when all three are NULL. For example,
                    // a row with a number but NULL prefix and country code still gets a
                    // PhoneNumberEntity, whose prefix comes from getInt on the NULL column.
                    val driverPhone = if (!cursor.isNull(cursorIndexOfDriverPrefix) || !cursor.isNull(cursorIndexOfDriverNumber) || !cursor.isNull(cursorIndexOfDriverCountryCode)) {
                        PhoneNumberEntity(
                            cursor.getInt(cursorIndexOfDriverPrefix),
                            cursor.getString(cursorIndexOfDriverNumber),
                            cursor.getString(cursorIndexOfDriverCountryCode)
                        )
                    } else {
                        null
                    }
                    // The help-line phone follows the same any-column-present rule as the driver
                    // phone.
                    val helpLinePhone = if (!cursor.isNull(cursorIndexOfHelpLinePrefix) || !cursor.isNull(cursorIndexOfHelpLineNumber) || !cursor.isNull(cursorIndexOfHelpLineCountryCode)) {
                        PhoneNumberEntity(
                            cursor.getInt(cursorIndexOfHelpLinePrefix),
                            cursor.getString(cursorIndexOfHelpLineNumber),
                            cursor.getString(cursorIndexOfHelpLineCountryCode)
                        )
                    } else {
                        null
                    }
                    // The first stop is assembled entirely from this row's prefixed columns. It is
                    // separate from the stop list attached from the map.
                    val firstStopId = cursor.getString(cursorIndexOfFirstStopId)
                    val firstStopLoopIndex = cursor.getInt(cursorIndexOfFirstStopLoopIndex)
                    val firstStopStopId = cursor.getString(cursorIndexOfFirstStopStopId)
                    val firstStopJourneyVehicleId = cursor.getString(cursorIndexOfFirstStopJourneyVehicleId)
                    val firstStopName = cursor.getString(cursorIndexOfFirstStopName)
                    val firstStopIsPickUp = cursor.getInt(cursorIndexOfFirstStopIsPickUp) != 0
                    val firstStopIsDropOff = cursor.getInt(cursorIndexOfFirstStopIsDropOff) != 0
                    val firstStopJourneyStopId = cursor.getString(cursorIndexOfFirstStopJourneyStopId)
                    val firstStopSeatsAvailable = cursor.getInt(cursorIndexOfFirstStopSeatsAvailable)
                    // Stop times pass through the converter without a non-null requirement, so
                    // they may stay null, unlike the job's departure and arrival dates.
                    val firstStopArrivalTime = converters.timestampToDate(if (cursor.isNull(cursorIndexOfFirstStopArrivalTime)) null else cursor.getLong(cursorIndexOfFirstStopArrivalTime))
                    val firstStopDepartureTime = converters.timestampToDate(if (cursor.isNull(cursorIndexOfFirstStopDepartureTime)) null else cursor.getLong(cursorIndexOfFirstStopDepartureTime))
                    val firstStopDescription = cursor.getString(cursorIndexOfFirstStopDescription)
                    // Coordinates are read with getDouble and have no NULL check.
                    val firstStopLat = cursor.getDouble(cursorIndexOfFirstStopLat)
                    val firstStopLon = cursor.getDouble(cursorIndexOfFirstStopLon)
                    // Real arrival and departure times are kept as strings, not converted to
                    // dates.
                    val firstStopRealArrivalTime = if (cursor.isNull(cursorIndexOfFirstStopRealArrivalTime)) null else cursor.getString(cursorIndexOfFirstStopRealArrivalTime)
                    val firstStopRealDepartureTime = if (cursor.isNull(cursorIndexOfFirstStopRealDepartureTime)) null else cursor.getString(cursorIndexOfFirstStopRealDepartureTime)
                    val firstStopJourneyVehicleVersion = if (cursor.isNull(cursorIndexOfFirstStopJourneyVehicleVersion)) null else Integer.valueOf(cursor.getInt(cursorIndexOfFirstStopJourneyVehicleVersion))
                    // The sync state string goes through JobDao_Impl.parseSyncState() with no NULL check
                    // of its own.
                    val firstStopSyncState = JobDao_Impl.parseSyncState(cursor.getString(cursorIndexOfFirstStopSyncState))
                    val firstStopPassengerCounter = if (cursor.isNull(cursorIndexOfFirstStopPassengerCounter)) null else Integer.valueOf(cursor.getInt(cursorIndexOfFirstStopPassengerCounter))
                    val firstStopLoopId = if (cursor.isNull(cursorIndexOfFirstStopLoopId)) null else cursor.getString(cursorIndexOfFirstStopLoopId)
                    val firstStopGeoFenceEnterTime = if (cursor.isNull(cursorIndexOfFirstStopGeoFenceEnterTime)) null else cursor.getString(cursorIndexOfFirstStopGeoFenceEnterTime)
                    val firstStopGeoFenceExitTime = if (cursor.isNull(cursorIndexOfFirstStopGeoFenceExitTime)) null else cursor.getString(cursorIndexOfFirstStopGeoFenceExitTime)
                    // Arguments are positional, so their order must match the StopEntity
                    // constructor exactly. The geofence polygon and riders-boarded values are read
                    // inline here rather than into locals.
                    val firstStopEntity = StopEntity(
                        firstStopId,
                        firstStopLoopIndex,
                        firstStopStopId,
                        firstStopJourneyVehicleId,
                        firstStopName,
                        firstStopIsPickUp,
                        firstStopIsDropOff,
                        firstStopJourneyStopId,
                        firstStopSeatsAvailable,
                        firstStopArrivalTime,
                        firstStopDepartureTime,
                        firstStopDescription,
                        firstStopLat,
                        firstStopLon,
                        firstStopRealArrivalTime,
                        firstStopRealDepartureTime,
                        firstStopJourneyVehicleVersion,
                        firstStopSyncState,
                        firstStopPassengerCounter,
                        firstStopLoopId,
                        firstStopGeoFenceEnterTime,
                        firstStopGeoFenceExitTime,
                        cursor.getString(cursorIndexOfFirstStopGeoFencePolygon),
                        cursor.getInt(cursorIndexOfFirstStopRidersBoarded)
                    )
                    // The last stop is built the same way as the first stop, from the
                    // lastStop-prefixed columns of this same row.
                    val lastStopId = cursor.getString(cursorIndexOfLastStopId)
                    val lastStopLoopIndex = cursor.getInt(cursorIndexOfLastStopLoopIndex)
                    val lastStopStopId = cursor.getString(cursorIndexOfLastStopStopId)
                    val lastStopJourneyVehicleId = cursor.getString(cursorIndexOfLastStopJourneyVehicleId)
                    val lastStopName = cursor.getString(cursorIndexOfLastStopName)
                    val lastStopIsPickUp = cursor.getInt(cursorIndexOfLastStopIsPickUp) != 0
                    val lastStopIsDropOff = cursor.getInt(cursorIndexOfLastStopIsDropOff) != 0
                    val lastStopJourneyStopId = cursor.getString(cursorIndexOfLastStopJourneyStopId)
                    val lastStopSeatsAvailable = cursor.getInt(cursorIndexOfLastStopSeatsAvailable)
                    // As with the first stop, these times may be null because no non-null check
                    // follows the converter.
                    val lastStopArrivalTime = converters.timestampToDate(if (cursor.isNull(cursorIndexOfLastStopArrivalTime)) null else cursor.getLong(cursorIndexOfLastStopArrivalTime))
                    val lastStopDepartureTime = converters.timestampToDate(if (cursor.isNull(cursorIndexOfLastStopDepartureTime)) null else cursor.getLong(cursorIndexOfLastStopDepartureTime))
                    val lastStopDescription = cursor.getString(cursorIndexOfLastStopDescription)
                    val lastStopLat = cursor.getDouble(cursorIndexOfLastStopLat)
                    val lastStopLon = cursor.getDouble(cursorIndexOfLastStopLon)
                    val lastStopRealArrivalTime = if (cursor.isNull(cursorIndexOfLastStopRealArrivalTime)) null else cursor.getString(cursorIndexOfLastStopRealArrivalTime)
                    val lastStopRealDepartureTime = if (cursor.isNull(cursorIndexOfLastStopRealDepartureTime)) null else cursor.getString(cursorIndexOfLastStopRealDepartureTime)
                    val lastStopJourneyVehicleVersion = if (cursor.isNull(cursorIndexOfLastStopJourneyVehicleVersion)) null else Integer.valueOf(cursor.getInt(cursorIndexOfLastStopJourneyVehicleVersion))
                    // This mirrors the first stop. The sync state passes through
                    // JobDao_Impl.parseSyncState() unchecked.
                    val lastStopSyncState = JobDao_Impl.parseSyncState(cursor.getString(cursorIndexOfLastStopSyncState))
                    val lastStopPassengerCounter = if (cursor.isNull(cursorIndexOfLastStopPassengerCounter)) null else Integer.valueOf(cursor.getInt(cursorIndexOfLastStopPassengerCounter))
                    val lastStopLoopId = if (cursor.isNull(cursorIndexOfLastStopLoopId)) null else cursor.getString(cursorIndexOfLastStopLoopId)
                    val lastStopGeoFenceEnterTime = if (cursor.isNull(cursorIndexOfLastStopGeoFenceEnterTime)) null else cursor.getString(cursorIndexOfLastStopGeoFenceEnterTime)
                    val lastStopGeoFenceExitTime = if (cursor.isNull(cursorIndexOfLastStopGeoFenceExitTime)) null else cursor.getString(cursorIndexOfLastStopGeoFenceExitTime)
                    // This is the same positional order as the first-stop constructor, so any
                    // change to StopEntity's parameters must be applied to both calls.
                    val lastStopEntity = StopEntity(
                        lastStopId,
                        lastStopLoopIndex,
                        lastStopStopId,
                        lastStopJourneyVehicleId,
                        lastStopName,
                        lastStopIsPickUp,
                        lastStopIsDropOff,
                        lastStopJourneyStopId,
                        lastStopSeatsAvailable,
                        lastStopArrivalTime,
                        lastStopDepartureTime,
                        lastStopDescription,
                        lastStopLat,
                        lastStopLon,
                        lastStopRealArrivalTime,
                        lastStopRealDepartureTime,
                        lastStopJourneyVehicleVersion,
                        lastStopSyncState,
                        lastStopPassengerCounter,
                        lastStopLoopId,
                        lastStopGeoFenceEnterTime,
                        lastStopGeoFenceExitTime,
                        cursor.getString(cursorIndexOfLastStopGeoFencePolygon),
                        cursor.getInt(cursorIndexOfLastStopRidersBoarded)
                    )
                    // The business phone uses the same rule as the other phones: it is null only
                    // when all three columns are NULL.
                    val businessPhone = if (!cursor.isNull(cursorIndexOfBusinessPhonePrefix) || !cursor.isNull(cursorIndexOfBusinessPhoneNumber) || !cursor.isNull(cursorIndexOfBusinessPhoneCountryCode)) {
                        PhoneNumberEntity(
                            cursor.getInt(cursorIndexOfBusinessPhonePrefix),
                            cursor.getString(cursorIndexOfBusinessPhoneNumber),
                            cursor.getString(cursorIndexOfBusinessPhoneCountryCode)
                        )
                    } else {
                        null
                    }

                    // Arguments are positional. The driver and help-line phones come right after
                    // driverName, and the first and last stops come right after nextStop, so
                    // reordering JobEntity's constructor means reordering this list.
                    val jobEntity = JobEntity(
                        journeyVehicleId,
                        idHash,
                        journeyId,
                        journeyGroupId,
                        departureDate,
                        arrivalDate,
                        supplierId,
                        supplierName,
                        registrationNumber,
                        vehicleType,
                        jobSheetSent,
                        driverName,
                        driverPhone,
                        helpLinePhone,
                        wayStatus,
                        currentStop,
                        nextStop,
                        firstStopEntity,
                        lastStopEntity,
                        driverLink,
                        seats,
                        seatsOnSale,
                        vehicleId,
                        driverId,
                        vehicleDescription,
                        journeyVehicleVersion,
                        marketId,
                        isShuttle,
                        productId,
                        isScanToBoard,
                        purchasesSince,
                        forceDisembark,
                        businessName,
                        businessPhone,
                        businessEmail,
                        isUts,
                        loopIndex,
                        driverInstructions,
                        journeyEndTime,
                        programName,
                        programId,
                        vertical,
                        routeName,
                        isLoop,
                        endTripEarlyAllowed,
                        journeyType,
                        tripStartedDateTime
                    )
                    // The key is read again from the current row and equals journeyVehicleId
                    // above. The first pass added a list for every id on this cursor, so each row
                    // finds the list the fetch filled in.
                    val stops = map[cursor.getString(cursorIndexOfJourneyVehicleId)]
                    // JobWithStops is built with its no-argument constructor, and job and stops
                    // are then assigned as properties.
                    result.add(JobWithStops().apply {
                        this.job = jobEntity
                        this.stops = stops
                    })
                }
                // This is reached only after every row converted without throwing, so a single bad
                // row leaves the transaction unmarked.
                dao.database.setTransactionSuccessful()
                // Returning inside the try still runs both finally blocks: the cursor closes
                // first, then the transaction ends.
                return result
            } finally {
                // The cursor closes whether conversion succeeded or threw.
                cursor.close()
            }
        } finally {
            // This ends the transaction on every path. It is committed only if
            // setTransactionSuccessful ran.
            dao.database.endTransaction()
        }
    }

    /**
     * The query object is released only when this callable is finalized, not after call(), so it
     * stays usable for repeated calls until then.
     */
    fun finalize() {
        query.release()
    }
}
