/*
 * Runs a Room query over the job table and turns each result row into a JobEntity, returning them
 * as an ArrayList in cursor order. The Callable takes the database and Converters from the
 * JobDao_Impl it holds, opens a cursor and resolves every column position by name. It then walks
 * the rows and builds each entity field by field, including two nested StopEntity values and up to
 * three PhoneNumberEntity values assembled from prefixed columns. Dates pass through
 * Converters.timestampToDate, and journey type and stop sync state go through JobDao_Impl helpers.
 * The cursor is closed and the query released whether mapping finishes or throws, so the query
 * must not be run again after call returns.
 */
package co.meldelia.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import co.meldelia.data.db.Converters
import co.meldelia.data.model.JobEntity
import co.meldelia.data.model.PhoneNumberEntity
import co.meldelia.data.model.StopEntity
import java.util.concurrent.Callable

/**
 * Holds the DAO implementation, whose database, converters and parsing helpers the mapping uses,
 * and the prepared query, whose result columns must carry every name looked up in call.
 */
internal class JobDaoAllJobsQuery(
    val daoImpl: JobDao_Impl,
    val query: RoomSQLiteQuery
) : Callable<ArrayList<JobEntity>> {

    /**
     * Executes the query on the calling thread and returns one entity per row, so an empty result
     * gives an empty list, not null. A missing column name or a row that fails a non-null date
     * check throws out of call, and no partial list is returned.
     */
    override fun call(): ArrayList<JobEntity> {

        // Taken from daoImpl on each call, so this class keeps no database reference of its own.
        val database = daoImpl.database
        // Turns stored Long timestamps into dates for departureDate, arrivalDate, journeyEndTime
        // and each stop's arrival and departure times.
        val converters: Converters = daoImpl.converters

        // The cursor opened here stays open until the finally block below, and every read in the
        // row loop depends on it.
        val cursor: Cursor = query(database, query, false)

        // Column lookup, row mapping and list building all sit inside try, so a throw from any of
        // them still reaches the cleanup in finally.
        try {

            // Each column position is looked up once by name before the loop, so rows are read by
            // index. The names must match the query's result names exactly, including
            // "driver_link", which differs from the field name driver_link.
            val journeyVehicleIdIndex = getColumnIndexOrThrow(cursor, "journeyVehicleId")
            val idHashIndex = getColumnIndexOrThrow(cursor, "idHash")

            val journeyIdIndex = getColumnIndexOrThrow(cursor, "journeyId")
            val journeyGroupIdIndex = getColumnIndexOrThrow(cursor, "journeyGroupId")

            // A NULL in either date column is passed to timestampToDate as null; if that comes
            // back null, the row throws IllegalStateException and call returns nothing.
            val departureDateIndex = getColumnIndexOrThrow(cursor, "departureDate")
            val arrivalDateIndex = getColumnIndexOrThrow(cursor, "arrivalDate")

            val supplierIdIndex = getColumnIndexOrThrow(cursor, "supplierId")
            val supplierNameIndex = getColumnIndexOrThrow(cursor, "supplierName")

            val registrationNumberIndex = getColumnIndexOrThrow(cursor, "registrationNumber")
            val vehicleTypeIndex = getColumnIndexOrThrow(cursor, "vehicleType")

            val jobSheetSentIndex = getColumnIndexOrThrow(cursor, "jobSheetSent")

            val driverNameIndex = getColumnIndexOrThrow(cursor, "driverName")

            // wayStatus is the column that the way-status update statement in this package writes
            // for one journeyVehicleId.
            val wayStatusIndex = getColumnIndexOrThrow(cursor, "wayStatus")

            // currentStop and nextStop are nullable here and are the columns the
            // current-and-next-stop and next-stop update statements overwrite on every job row.
            val currentStopIndex = getColumnIndexOrThrow(cursor, "currentStop")
            val nextStopIndex = getColumnIndexOrThrow(cursor, "nextStop")

            val driverLinkIndex = getColumnIndexOrThrow(cursor, "driver_link")

            // Both seat counts are read as plain ints, with no null path.
            val seatsIndex = getColumnIndexOrThrow(cursor, "seats")
            val seatsOnSaleIndex = getColumnIndexOrThrow(cursor, "seatsOnSale")

            val vehicleIdIndex = getColumnIndexOrThrow(cursor, "vehicleId")
            val driverIdIndex = getColumnIndexOrThrow(cursor, "driverId")

            val vehicleDescriptionIndex =
                getColumnIndexOrThrow(cursor, "vehicleDescription")

            // journeyVehicleVersion has a null path, so a NULL column maps to null rather than to
            // an int.
            val journeyVehicleVersionIndex =
                getColumnIndexOrThrow(cursor, "journeyVehicleVersion")

            val marketIdIndex = getColumnIndexOrThrow(cursor, "marketId")

            // isShuttle, isScanToBoard, forceDisembark, isUts and endTripEarlyAllowed are integer
            // flags; the mapping turns 0 into false and any other value, such as 1 or 2, into
            // true.
            val isShuttleIndex = getColumnIndexOrThrow(cursor, "isShuttle")

            val productIdIndex = getColumnIndexOrThrow(cursor, "productId")

            val isScanToBoardIndex = getColumnIndexOrThrow(cursor, "isScanToBoard")

            val purchasesSinceIndex = getColumnIndexOrThrow(cursor, "purchasesSince")

            val forceDisembarkIndex = getColumnIndexOrThrow(cursor, "forceDisembark")

            val businessNameIndex = getColumnIndexOrThrow(cursor, "businessName")
            val businessEmailIndex = getColumnIndexOrThrow(cursor, "businessEmail")

            val isUtsIndex = getColumnIndexOrThrow(cursor, "isUts")

            // The job's own loopIndex is read as a plain int; each stop block also has a prefixed
            // loopIndex column, and that one goes into stopOrder instead.
            val loopIndexIndex = getColumnIndexOrThrow(cursor, "loopIndex")

            val driverInstructionsIndex = getColumnIndexOrThrow(cursor, "driverInstructions")

            // journeyEndTime goes through the same timestamp conversion as the departure and
            // arrival dates, but a null result is kept rather than rejected.
            val journeyEndTimeIndex = getColumnIndexOrThrow(cursor, "journeyEndTime")

            val programNameIndex = getColumnIndexOrThrow(cursor, "programName")
            val programIdIndex = getColumnIndexOrThrow(cursor, "programId")
            val verticalIndex = getColumnIndexOrThrow(cursor, "vertical")
            val routeNameIndex = getColumnIndexOrThrow(cursor, "routeName")
            // isLoop is the only flag with three states: NULL gives null, 0 gives false and
            // anything else gives true.
            val isLoopIndex = getColumnIndexOrThrow(cursor, "isLoop")
            val endTripEarlyAllowedIndex = getColumnIndexOrThrow(cursor, "endTripEarlyAllowed")
            // journeyType is stored as text and becomes a value only through
            // daoImpl.stringToJourneyType during row mapping.
            val journeyTypeIndex = getColumnIndexOrThrow(cursor, "journeyType")
            // tripStartedDateTime is the column the trip-started update statement writes; it is
            // read back as nullable text and not converted to a date.
            val tripStartedDateTimeIndex = getColumnIndexOrThrow(cursor, "tripStartedDateTime")
            // The driver phone columns are named as a prefix plus a field, so the prefix, number
            // and countryCode parts become driverprefix, drivernumber and drivercountryCode, and
            // the query must alias them that way.
            val driverprefixIndex = getColumnIndexOrThrow(cursor, "driverprefix")
            val drivernumberIndex = getColumnIndexOrThrow(cursor, "drivernumber")
            val drivercountryCodeIndex = getColumnIndexOrThrow(cursor, "drivercountryCode")
            // The help-line number uses the same prefix-plus-field naming with helpLine in front.
            val helpLineprefixIndex = getColumnIndexOrThrow(cursor, "helpLineprefix")
            val helpLinenumberIndex = getColumnIndexOrThrow(cursor, "helpLinenumber")
            val helpLinecountryCodeIndex = getColumnIndexOrThrow(cursor, "helpLinecountryCode")

// First Stop
            val firstStopidIndex = getColumnIndexOrThrow(cursor, "firstStopid")
            // Each first-stop column is a stop column name with firstStop in front, e.g. name
            // becomes firstStopname. Several of them feed StopEntity fields of another name:
            // loopIndex to stopOrder, isPickUp to isVisited, isDropOff to isSkipped,
            // seatsAvailable to radiusMeters, realArrivalTime to address, realDepartureTime to
            // landmark, journeyVehicleVersion to sequenceNumber, passengerCounter to
            // estimatedDuration, loopId to notes, geoFenceEnterTime to imageUrl, geoFenceExitTime
            // to extraInfo and ridersBoarded to version.
            val firstStoploopIndexIndex = getColumnIndexOrThrow(cursor, "firstStoploopIndex")
            val firstStopstopIdIndex = getColumnIndexOrThrow(cursor, "firstStopstopId")
            val firstStopjourneyVehicleIdIndex = getColumnIndexOrThrow(cursor, "firstStopjourneyVehicleId")
            val firstStopnameIndex = getColumnIndexOrThrow(cursor, "firstStopname")
            val firstStopisPickUpIndex = getColumnIndexOrThrow(cursor, "firstStopisPickUp")
            val firstStopisDropOffIndex = getColumnIndexOrThrow(cursor, "firstStopisDropOff")
            val firstStopjourneyStopIdIndex = getColumnIndexOrThrow(cursor, "firstStopjourneyStopId")
            val firstStopseatsAvailableIndex = getColumnIndexOrThrow(cursor, "firstStopseatsAvailable")
            val firstStoparrivalTimeIndex = getColumnIndexOrThrow(cursor, "firstStoparrivalTime")
            val firstStopdepartureTimeIndex = getColumnIndexOrThrow(cursor, "firstStopdepartureTime")
            val firstStopdescriptionIndex = getColumnIndexOrThrow(cursor, "firstStopdescription")
            // Latitude and longitude are read with getDouble and have no null path.
            val firstStoplatIndex = getColumnIndexOrThrow(cursor, "firstStoplat")
            val firstStoplonIndex = getColumnIndexOrThrow(cursor, "firstStoplon")
            val firstStoprealArrivalTimeIndex = getColumnIndexOrThrow(cursor, "firstStoprealArrivalTime")
            val firstStoprealDepartureTimeIndex = getColumnIndexOrThrow(cursor, "firstStoprealDepartureTime")
            val firstStopjourneyVehicleVersionIndex = getColumnIndexOrThrow(cursor, "firstStopjourneyVehicleVersion")
            // The stored sync state text goes through JobDao_Impl.parseSyncState for each stop.
            val firstStopsyncStateIndex = getColumnIndexOrThrow(cursor, "firstStopsyncState")
            val firstStoppassengerCounterIndex = getColumnIndexOrThrow(cursor, "firstStoppassengerCounter")
            val firstStoploopIdIndex = getColumnIndexOrThrow(cursor, "firstStoploopId")
            val firstStopgeoFenceEnterTimeIndex = getColumnIndexOrThrow(cursor, "firstStopgeoFenceEnterTime")
            val firstStopgeoFenceExitTimeIndex = getColumnIndexOrThrow(cursor, "firstStopgeoFenceExitTime")
            // The polygon is passed on as raw text, with no parsing here.
            val firstStopgeoFencePolygonIndex = getColumnIndexOrThrow(cursor, "firstStopgeoFencePolygon")
            val firstStopridersBoardedIndex = getColumnIndexOrThrow(cursor, "firstStopridersBoarded")

// Last Stop
            val lastStopidIndex = getColumnIndexOrThrow(cursor, "lastStopid")
            // Mirrors the first-stop lookups field for field with the lastStop prefix, so a column
            // added to one block needs its twin here and in both StopEntity calls. Unlike the
            // phone numbers, both stops are always built and never null, even when every stop
            // column in a row is NULL.
            val lastStoploopIndexIndex = getColumnIndexOrThrow(cursor, "lastStoploopIndex")
            val lastStopstopIdIndex = getColumnIndexOrThrow(cursor, "lastStopstopId")
            val lastStopjourneyVehicleIdIndex = getColumnIndexOrThrow(cursor, "lastStopjourneyVehicleId")
            val lastStopnameIndex = getColumnIndexOrThrow(cursor, "lastStopname")
            val lastStopisPickUpIndex = getColumnIndexOrThrow(cursor, "lastStopisPickUp")
            val lastStopisDropOffIndex = getColumnIndexOrThrow(cursor, "lastStopisDropOff")
            val lastStopjourneyStopIdIndex = getColumnIndexOrThrow(cursor, "lastStopjourneyStopId")
            val lastStopseatsAvailableIndex = getColumnIndexOrThrow(cursor, "lastStopseatsAvailable")
            val lastStoparrivalTimeIndex = getColumnIndexOrThrow(cursor, "lastStoparrivalTime")
            val lastStopdepartureTimeIndex = getColumnIndexOrThrow(cursor, "lastStopdepartureTime")
            val lastStopdescriptionIndex = getColumnIndexOrThrow(cursor, "lastStopdescription")
            val lastStoplatIndex = getColumnIndexOrThrow(cursor, "lastStoplat")
            val lastStoplonIndex = getColumnIndexOrThrow(cursor, "lastStoplon")
            val lastStoprealArrivalTimeIndex = getColumnIndexOrThrow(cursor, "lastStoprealArrivalTime")
            val lastStoprealDepartureTimeIndex = getColumnIndexOrThrow(cursor, "lastStoprealDepartureTime")
            val lastStopjourneyVehicleVersionIndex = getColumnIndexOrThrow(cursor, "lastStopjourneyVehicleVersion")
            val lastStopsyncStateIndex = getColumnIndexOrThrow(cursor, "lastStopsyncState")
            val lastStoppassengerCounterIndex = getColumnIndexOrThrow(cursor, "lastStoppassengerCounter")
            val lastStoploopIdIndex = getColumnIndexOrThrow(cursor, "lastStoploopId")
            val lastStopgeoFenceEnterTimeIndex = getColumnIndexOrThrow(cursor, "lastStopgeoFenceEnterTime")
            val lastStopgeoFenceExitTimeIndex = getColumnIndexOrThrow(cursor, "lastStopgeoFenceExitTime")
            val lastStopgeoFencePolygonIndex = getColumnIndexOrThrow(cursor, "lastStopgeoFencePolygon")
            val lastStopridersBoardedIndex = getColumnIndexOrThrow(cursor, "lastStopridersBoarded")

// Business Phone
            val businessPhoneNumberprefixIndex = getColumnIndexOrThrow(cursor, "businessPhoneNumberprefix")
            // Business phone columns follow the same three-part naming as the driver and help-line
            // numbers.
            val businessPhoneNumbernumberIndex = getColumnIndexOrThrow(cursor, "businessPhoneNumbernumber")
            val businessPhoneNumbercountryCodeIndex = getColumnIndexOrThrow(cursor, "businessPhoneNumbercountryCode")


            // Pre-sizing to cursor.count avoids regrowth; with 0 rows the list starts empty and
            // the loop below never runs.
            val result = ArrayList<JobEntity>(cursor.count)

            // moveToNext starts before the first row and returns false after the last, so each row
            // is visited exactly once, in query order.
            while (cursor.moveToNext()) {

                // Arguments are named, so their order here does not matter, but each one must read
                // the index resolved above for its own column. Nullable text and numbers test
                // isNull first, so a NULL column gives null instead of a default value; fields
                // without that test are read directly.
                val item = JobEntity(
                    journeyVehicleId = cursor.getString(journeyVehicleIdIndex),
                    idHash = cursor.getString(idHashIndex),
                    journeyId = cursor.getString(journeyIdIndex),
                    journeyGroupId = cursor.getString(journeyGroupIdIndex),
                    departureDate = converters.timestampToDate(
                        if (cursor.isNull(departureDateIndex)) null else cursor.getLong(
                            departureDateIndex
                        )
                    ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL."),
                    arrivalDate = converters.timestampToDate(
                        if (cursor.isNull(arrivalDateIndex)) null else cursor.getLong(
                            arrivalDateIndex
                        )
                    ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL."),
                    supplierId = cursor.getString(supplierIdIndex),
                    supplierName = cursor.getString(supplierNameIndex),
                    registrationNumber = if (cursor.isNull(registrationNumberIndex)) null else cursor.getString(
                        registrationNumberIndex
                    ),
                    vehicleType = cursor.getString(vehicleTypeIndex),
                    jobSheetSent = cursor.getString(jobSheetSentIndex),
                    driverName = if (cursor.isNull(driverNameIndex)) null else cursor.getString(
                        driverNameIndex
                    ),
                    wayStatus = cursor.getString(wayStatusIndex),
                    currentStop = if (cursor.isNull(currentStopIndex)) null else cursor.getString(
                        currentStopIndex
                    ),
                    nextStop = if (cursor.isNull(nextStopIndex)) null else cursor.getString(
                        nextStopIndex
                    ),
                    driver_link = cursor.getString(driverLinkIndex),
                    seats = cursor.getInt(seatsIndex),
                    seatsOnSale = cursor.getInt(seatsOnSaleIndex),
                    vehicleId = if (cursor.isNull(vehicleIdIndex)) null else cursor.getString(
                        vehicleIdIndex
                    ),
                    driverId = if (cursor.isNull(driverIdIndex)) null else cursor.getString(
                        driverIdIndex
                    ),
                    vehicleDescription = if (cursor.isNull(vehicleDescriptionIndex)) null else cursor.getString(
                        vehicleDescriptionIndex
                    ),
                    journeyVehicleVersion = if (cursor.isNull(journeyVehicleVersionIndex)) null else cursor.getInt(
                        journeyVehicleVersionIndex
                    ),
                    marketId = cursor.getString(marketIdIndex),
                    isShuttle = cursor.getInt(isShuttleIndex) != 0,
                    productId = cursor.getString(productIdIndex),
                    isScanToBoard = cursor.getInt(isScanToBoardIndex) != 0,
                    purchasesSince = if (cursor.isNull(purchasesSinceIndex)) null else cursor.getString(
                        purchasesSinceIndex
                    ),
                    forceDisembark = cursor.getInt(forceDisembarkIndex) != 0,
                    businessName = cursor.getString(businessNameIndex),
                    businessEmail = if (cursor.isNull(businessEmailIndex)) null else cursor.getString(
                        businessEmailIndex
                    ),
                    isUts = cursor.getInt(isUtsIndex) != 0,
                    loopIndex = cursor.getInt(loopIndexIndex),
                    driverInstructions = cursor.getString(driverInstructionsIndex),
                    journeyEndTime = converters.timestampToDate(
                        if (cursor.isNull(journeyEndTimeIndex)) null else cursor.getLong(
                            journeyEndTimeIndex
                        )
                    ),
                    programName = if (cursor.isNull(programNameIndex)) null else cursor.getString(
                        programNameIndex
                    ),
                    programId = if (cursor.isNull(programIdIndex)) null else cursor.getString(
                        programIdIndex
                    ),
                    vertical = if (cursor.isNull(verticalIndex)) null else cursor.getString(
                        verticalIndex
                    ),
                    routeName = if (cursor.isNull(routeNameIndex)) null else cursor.getString(
                        routeNameIndex
                    ),
                    isLoop = if (cursor.isNull(isLoopIndex)) null else cursor.getInt(isLoopIndex) != 0,
                    endTripEarlyAllowed = cursor.getInt(endTripEarlyAllowedIndex) != 0,
                    journeyType = daoImpl.stringToJourneyType(cursor.getString(journeyTypeIndex)),
                    tripStartedDateTime = if (cursor.isNull(tripStartedDateTimeIndex)) null else cursor.getString(
                        tripStartedDateTimeIndex
                    ),
                    driverPhoneNumber = if (cursor.isNull(driverprefixIndex) && cursor.isNull(
                            drivernumberIndex
                        ) && cursor.isNull(drivercountryCodeIndex)
                    ) {
                        // The phone is null only when prefix, number and countryCode are all NULL;
                        // a row with just drivernumber set still takes the else branch below.
                        null
                    } else {
                        // Built as soon as any one of the three columns is non-NULL; the prefix
                        // column is read as an int into phoneRowId, and the other two as text.
                        PhoneNumberEntity(
                            phoneRowId = cursor.getInt(driverprefixIndex),
                            number = cursor.getString(drivernumberIndex),
                            countryCode = cursor.getString(drivercountryCodeIndex)
                        )
                    },
                    driverHelpLine = if (cursor.isNull(helpLineprefixIndex) && cursor.isNull(
                            helpLinenumberIndex
                        ) && cursor.isNull(helpLinecountryCodeIndex)
                    ) {
                        // Applies the same all-three-NULL rule as the driver phone to the helpLine
                        // columns.
                        null
                    } else {
                        // Mapped field for field like the driver phone, so a change to
                        // PhoneNumberEntity needs all three constructor blocks updated.
                        PhoneNumberEntity(
                            phoneRowId = cursor.getInt(helpLineprefixIndex),
                            number = cursor.getString(helpLinenumberIndex),
                            countryCode = cursor.getString(helpLinecountryCodeIndex)
                        )
                    },
                    firstStop = StopEntity(
                        id = cursor.getString(firstStopidIndex),
                        stopOrder = cursor.getInt(firstStoploopIndexIndex),
                        stopId = cursor.getString(firstStopstopIdIndex),
                        journeyVehicleId = cursor.getString(firstStopjourneyVehicleIdIndex),
                        name = cursor.getString(firstStopnameIndex),
                        isVisited = cursor.getInt(firstStopisPickUpIndex) != 0,
                        isSkipped = cursor.getInt(firstStopisDropOffIndex) != 0,
                        journeyStopId = cursor.getString(firstStopjourneyStopIdIndex),
                        radiusMeters = cursor.getInt(firstStopseatsAvailableIndex),
                        arrivalTime = converters.timestampToDate(if (cursor.isNull(firstStoparrivalTimeIndex)) null else cursor.getLong(firstStoparrivalTimeIndex)),
                        departureTime = converters.timestampToDate(if (cursor.isNull(firstStopdepartureTimeIndex)) null else cursor.getLong(firstStopdepartureTimeIndex)),
                        description = cursor.getString(firstStopdescriptionIndex),
                        latitude = cursor.getDouble(firstStoplatIndex),
                        longitude = cursor.getDouble(firstStoplonIndex),
                        address = if (cursor.isNull(firstStoprealArrivalTimeIndex)) null else cursor.getString(firstStoprealArrivalTimeIndex),
                        landmark = if (cursor.isNull(firstStoprealDepartureTimeIndex)) null else cursor.getString(firstStoprealDepartureTimeIndex),
                        sequenceNumber = if (cursor.isNull(firstStopjourneyVehicleVersionIndex)) null else cursor.getInt(
                            firstStopjourneyVehicleVersionIndex
                        ),
                        syncState = JobDao_Impl.parseSyncState(cursor.getString(firstStopsyncStateIndex)),
                        estimatedDuration = if (cursor.isNull(
                                firstStoppassengerCounterIndex
                            )
                        ) null else cursor.getInt(firstStoppassengerCounterIndex),
                        notes = if (cursor.isNull(firstStoploopIdIndex)) null else cursor.getString(
                            firstStoploopIdIndex
                        ),
                        imageUrl = if (cursor.isNull(firstStopgeoFenceEnterTimeIndex)) null else cursor.getString(
                            firstStopgeoFenceEnterTimeIndex
                        ),
                        extraInfo = if (cursor.isNull(firstStopgeoFenceExitTimeIndex)) null else cursor.getString(
                            firstStopgeoFenceExitTimeIndex
                        ),
                        geoFencePolygon = cursor.getString(firstStopgeoFencePolygonIndex),
                        version = cursor.getInt(firstStopridersBoardedIndex)
                    ),
                    lastStop = StopEntity(
                        id = cursor.getString(lastStopidIndex),
                        stopOrder = cursor.getInt(lastStoploopIndexIndex),
                        stopId = cursor.getString(lastStopstopIdIndex),
                        journeyVehicleId = cursor.getString(lastStopjourneyVehicleIdIndex),
                        name = cursor.getString(lastStopnameIndex),
                        isVisited = cursor.getInt(lastStopisPickUpIndex) != 0,
                        isSkipped = cursor.getInt(lastStopisDropOffIndex) != 0,
                        journeyStopId = cursor.getString(lastStopjourneyStopIdIndex),
                        radiusMeters = cursor.getInt(lastStopseatsAvailableIndex),
                        arrivalTime = converters.timestampToDate(if (cursor.isNull(lastStoparrivalTimeIndex)) null else cursor.getLong(
                            lastStoparrivalTimeIndex
                        )),
                        departureTime = converters.timestampToDate(if (cursor.isNull(lastStopdepartureTimeIndex)) null else cursor.getLong(
                            lastStopdepartureTimeIndex
                        )),
                        description = cursor.getString(lastStopdescriptionIndex),
                        latitude = cursor.getDouble(lastStoplatIndex),
                        longitude = cursor.getDouble(lastStoplonIndex),
                        address = if (cursor.isNull(lastStoprealArrivalTimeIndex)) null else cursor.getString(
                            lastStoprealArrivalTimeIndex
                        ),
                        landmark = if (cursor.isNull(lastStoprealDepartureTimeIndex)) null else cursor.getString(
                            lastStoprealDepartureTimeIndex
                        ),
                        sequenceNumber = if (cursor.isNull(lastStopjourneyVehicleVersionIndex)) null else cursor.getInt(
                            lastStopjourneyVehicleVersionIndex
                        ),
                        syncState = JobDao_Impl.parseSyncState(cursor.getString(lastStopsyncStateIndex)),
                        estimatedDuration = if (cursor.isNull(
                                lastStoppassengerCounterIndex
                            )
                        ) null else cursor.getInt(lastStoppassengerCounterIndex),
                        notes = if (cursor.isNull(lastStoploopIdIndex)) null else cursor.getString(
                            lastStoploopIdIndex
                        ),
                        imageUrl = if (cursor.isNull(lastStopgeoFenceEnterTimeIndex)) null else cursor.getString(
                            lastStopgeoFenceEnterTimeIndex
                        ),
                        extraInfo = if (cursor.isNull(lastStopgeoFenceExitTimeIndex)) null else cursor.getString(
                            lastStopgeoFenceExitTimeIndex
                        ),
                        geoFencePolygon = cursor.getString(lastStopgeoFencePolygonIndex),
                        version = cursor.getInt(lastStopridersBoardedIndex)
                    ),
                    businessPhoneNumber = if (cursor.isNull(businessPhoneNumberprefixIndex) && cursor.isNull(
                            businessPhoneNumbernumberIndex
                        ) && cursor.isNull(businessPhoneNumbercountryCodeIndex)
                    ) {
                        // Applies the same rule again: with all three business phone columns NULL,
                        // businessPhoneNumber is null.
                        null
                    } else {
                        // Third copy of the phone mapping, reading the businessPhoneNumber
                        // indices.
                        PhoneNumberEntity(
                            phoneRowId = cursor.getInt(businessPhoneNumberprefixIndex),
                            number = cursor.getString(businessPhoneNumbernumberIndex),
                            countryCode = cursor.getString(businessPhoneNumbercountryCodeIndex)
                        )
                    }
                )

                // Appended in cursor order, so the list keeps whatever ordering the query's SQL
                // produces.
                result.add(item)
            }

            // Returning from inside try still runs finally before the caller gets the list, so the
            // cursor is already closed by then.
            return result

        } finally {

            // Runs whether mapping succeeds or throws, so the cursor is closed before query.release() is
            // called.
            cursor.close()
            // release hands the RoomSQLiteQuery back to Room, so query must not be bound or run
            // again after call returns.
            query.release()

        }
    }
}
