/*
 * Writes a JobEntity back to the `job` table as one SQLite UPDATE for Room's update adapter
 * machinery. createQuery supplies the SQL with 99 SET placeholders and one WHERE placeholder. bind
 * fills all 100 for a given entity: it delegates the first 99 to bindColumns and then binds the
 * key. bindColumns flattens the entity by position into its scalar fields, two optional phone
 * groups, the firstStop and lastStop objects at 24 columns each, and a trailing optional phone
 * group. journeyType and each stop's syncState are turned into text through the dao's converter
 * methods.
 */
package co.meldelia.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.db.Converters
import co.meldelia.data.model.JobEntity

/**
 * Room's EntityDeletionOrUpdateAdapter compiles the text from createQuery and calls bind for each
 * entity before executing it. dao is used here only for journeyTypeToString and syncStateToString.
 */
class JobEntityUpdateAdapter(
    val dao: JobDao_Impl,
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<JobEntity>(database) {
    /**
     * OR ABORT makes a constraint violation abort this statement and undo its changes, while any
     * surrounding transaction stays open. Placeholders are positional: the nth `?` is filled by
     * the bind call with index n, whatever the property is called. For example, index 50, the
     * column firstStoploopIndex, receives stop.stopOrder. Reordering this string or bindColumns
     * alone shifts every later value into a different column.
     */
    override fun createQuery(): String = "UPDATE OR ABORT `job` SET `journeyVehicleId` = ?,`idHash` = ?,`journeyId` = ?,`journeyGroupId` = ?,`departureDate` = ?,`arrivalDate` = ?,`supplierId` = ?,`supplierName` = ?,`registrationNumber` = ?,`vehicleType` = ?,`jobSheetSent` = ?,`driverName` = ?,`wayStatus` = ?,`currentStop` = ?,`nextStop` = ?,`driver_link` = ?,`seats` = ?,`seatsOnSale` = ?,`vehicleId` = ?,`driverId` = ?,`vehicleDescription` = ?,`journeyVehicleVersion` = ?,`marketId` = ?,`isShuttle` = ?,`productId` = ?,`isScanToBoard` = ?,`purchasesSince` = ?,`forceDisembark` = ?,`businessName` = ?,`businessEmail` = ?,`isUts` = ?,`loopIndex` = ?,`driverInstructions` = ?,`journeyEndTime` = ?,`programName` = ?,`programId` = ?,`vertical` = ?,`routeName` = ?,`isLoop` = ?,`endTripEarlyAllowed` = ?,`journeyType` = ?,`tripStartedDateTime` = ?,`driverprefix` = ?,`drivernumber` = ?,`drivercountryCode` = ?,`helpLineprefix` = ?,`helpLinenumber` = ?,`helpLinecountryCode` = ?,`firstStopid` = ?,`firstStoploopIndex` = ?,`firstStopstopId` = ?,`firstStopjourneyVehicleId` = ?,`firstStopname` = ?,`firstStopisPickUp` = ?,`firstStopisDropOff` = ?,`firstStopjourneyStopId` = ?,`firstStopseatsAvailable` = ?,`firstStoparrivalTime` = ?,`firstStopdepartureTime` = ?,`firstStopdescription` = ?,`firstStoplat` = ?,`firstStoplon` = ?,`firstStoprealArrivalTime` = ?,`firstStoprealDepartureTime` = ?,`firstStopjourneyVehicleVersion` = ?,`firstStopsyncState` = ?,`firstStoppassengerCounter` = ?,`firstStoploopId` = ?,`firstStopgeoFenceEnterTime` = ?,`firstStopgeoFenceExitTime` = ?,`firstStopgeoFencePolygon` = ?,`firstStopridersBoarded` = ?,`lastStopid` = ?,`lastStoploopIndex` = ?,`lastStopstopId` = ?,`lastStopjourneyVehicleId` = ?,`lastStopname` = ?,`lastStopisPickUp` = ?,`lastStopisDropOff` = ?,`lastStopjourneyStopId` = ?,`lastStopseatsAvailable` = ?,`lastStoparrivalTime` = ?,`lastStopdepartureTime` = ?,`lastStopdescription` = ?,`lastStoplat` = ?,`lastStoplon` = ?,`lastStoprealArrivalTime` = ?,`lastStoprealDepartureTime` = ?,`lastStopjourneyVehicleVersion` = ?,`lastStopsyncState` = ?,`lastStoppassengerCounter` = ?,`lastStoploopId` = ?,`lastStopgeoFenceEnterTime` = ?,`lastStopgeoFenceExitTime` = ?,`lastStopgeoFencePolygon` = ?,`lastStopridersBoarded` = ?,`businessPhoneNumberprefix` = ?,`businessPhoneNumbernumber` = ?,`businessPhoneNumbercountryCode` = ? WHERE `journeyVehicleId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: JobEntity) {
        bindColumns(statement, entity)
        // Index 100 is the WHERE placeholder, the only one past the 99 SET columns. Index 1 gets
        // the same journeyVehicleId, so the key column is rewritten to its own value and the row
        // is matched by the key the entity already holds.
        statement.bindString(100, entity.journeyVehicleId)
    }

    /**
     * Binds the 99 job columns at 1 to 99, in the column order of createQuery.
     */
    fun bindColumns(statement: SupportSQLiteStatement, entity: JobEntity) {
        statement.bindString(1, entity.journeyVehicleId)
        statement.bindString(2, entity.idHash)
        statement.bindString(3, entity.journeyId)
        statement.bindString(4, entity.journeyGroupId)
        // Converters.dateToTimestamp yields a nullable Long; whenever it yields null, the column
        // gets SQL NULL instead of a number.
        Converters.dateToTimestamp(entity.departureDate)?.let { statement.bindLong(5, it) }
            ?: statement.bindNull(5)
        Converters.dateToTimestamp(entity.arrivalDate)?.let { statement.bindLong(6, it) }
            ?: statement.bindNull(6)
        statement.bindString(7, entity.supplierId)
        statement.bindString(8, entity.supplierName)
        // Nullable properties use `?.let { bind } ?: bindNull`. Every bind call returns Unit, so
        // the elvis branch runs only when the property itself is null, never after a successful
        // bind.
        entity.registrationNumber?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
        statement.bindString(10, entity.vehicleType)
        statement.bindString(11, entity.jobSheetSent)
        entity.driverName?.let { statement.bindString(12, it) } ?: statement.bindNull(12)
        statement.bindString(13, entity.wayStatus)
        entity.currentStop?.let { statement.bindString(14, it) } ?: statement.bindNull(14)
        entity.nextStop?.let { statement.bindString(15, it) } ?: statement.bindNull(15)
        statement.bindString(16, entity.driver_link)
        // Int values are widened with toLong because bindLong is the integer binder; widening
        // cannot overflow, so seats 45 binds as 45L.
        statement.bindLong(17, entity.seats.toLong())
        statement.bindLong(18, entity.seatsOnSale.toLong())
        entity.vehicleId?.let { statement.bindString(19, it) } ?: statement.bindNull(19)
        entity.driverId?.let { statement.bindString(20, it) } ?: statement.bindNull(20)
        entity.vehicleDescription?.let { statement.bindString(21, it) } ?: statement.bindNull(21)
        entity.journeyVehicleVersion?.let { statement.bindLong(22, it.toLong()) } ?: statement.bindNull(22)
        statement.bindString(23, entity.marketId)
        // Booleans are stored as integers because SQLite has no boolean type; isShuttle true binds
        // 1L, false binds 0L.
        statement.bindLong(24, if (entity.isShuttle) 1L else 0L)
        statement.bindString(25, entity.productId)
        statement.bindLong(26, if (entity.isScanToBoard) 1L else 0L)
        entity.purchasesSince?.let { statement.bindString(27, it) } ?: statement.bindNull(27)
        statement.bindLong(28, if (entity.forceDisembark) 1L else 0L)
        statement.bindString(29, entity.businessName)
        entity.businessEmail?.let { statement.bindString(30, it) } ?: statement.bindNull(30)
        statement.bindLong(31, if (entity.isUts) 1L else 0L)
        statement.bindLong(32, entity.loopIndex.toLong())
        statement.bindString(33, entity.driverInstructions)
        Converters.dateToTimestamp(entity.journeyEndTime)?.let { statement.bindLong(34, it) }
            ?: statement.bindNull(34)
        entity.programName?.let { statement.bindString(35, it) } ?: statement.bindNull(35)
        entity.programId?.let { statement.bindString(36, it) } ?: statement.bindNull(36)
        entity.vertical?.let { statement.bindString(37, it) } ?: statement.bindNull(37)
        entity.routeName?.let { statement.bindString(38, it) } ?: statement.bindNull(38)
        // isLoop is a nullable Boolean, so all three states survive: true binds 1, false binds 0
        // and null binds SQL NULL. The first let maps to Int; the second binds that Int as a Long.
        entity.isLoop?.let { if (it) 1 else 0 }?.let { statement.bindLong(39, it.toLong()) }
            ?: statement.bindNull(39)
        statement.bindLong(40, if (entity.endTripEarlyAllowed) 1L else 0L)
        // journeyType is written as whatever text dao.journeyTypeToString produces, so changing
        // that mapping changes the stored values.
        statement.bindString(41, dao.journeyTypeToString(entity.journeyType))
        entity.tripStartedDateTime?.let { statement.bindString(42, it) } ?: statement.bindNull(42)
        // Each phone object fills three consecutive indices (phoneRowId, number, countryCode),
        // here 43 to 45. When the object is null, run nulls all three, so the group is either
        // fully set or fully NULL. The let block evaluates to Unit from its last bind, which keeps
        // run from also firing.
        entity.driverPhoneNumber?.let {
            statement.bindLong(43, it.phoneRowId.toLong())
            statement.bindString(44, it.number)
            statement.bindString(45, it.countryCode)
        } ?: run {
            statement.bindNull(43)
            statement.bindNull(44)
            statement.bindNull(45)
        }
        entity.driverHelpLine?.let {
            statement.bindLong(46, it.phoneRowId.toLong())
            statement.bindString(47, it.number)
            statement.bindString(48, it.countryCode)
        } ?: run {
            statement.bindNull(46)
            statement.bindNull(47)
            statement.bindNull(48)
        }
        // firstStop is non-null, so indices 49 to 72 are always bound from it. The lastStop block
        // repeats the same layout 24 indices later, so syncState sits at 66 here and at 90 there.
        // A column added to one stop block needs the same change in the other, and every index
        // after it must shift.
        entity.firstStop.let { stop ->
            statement.bindString(49, stop.id)
            statement.bindLong(50, stop.stopOrder.toLong())
            statement.bindString(51, stop.stopId)
            statement.bindString(52, stop.journeyVehicleId)
            statement.bindString(53, stop.name)
            statement.bindLong(54, if (stop.isVisited) 1L else 0L)
            statement.bindLong(55, if (stop.isSkipped) 1L else 0L)
            statement.bindString(56, stop.journeyStopId)
            statement.bindLong(57, stop.radiusMeters.toLong())
            Converters.dateToTimestamp(stop.arrivalTime)?.let { statement.bindLong(58, it) }
                ?: statement.bindNull(58)
            Converters.dateToTimestamp(stop.departureTime)?.let { statement.bindLong(59, it) }
                ?: statement.bindNull(59)
            statement.bindString(60, stop.description)
            statement.bindDouble(61, stop.latitude)
            statement.bindDouble(62, stop.longitude)
            stop.address?.let { statement.bindString(63, it) } ?: statement.bindNull(63)
            stop.landmark?.let { statement.bindString(64, it) } ?: statement.bindNull(64)
            stop.sequenceNumber?.let { statement.bindLong(65, it.toLong()) } ?: statement.bindNull(65)
            statement.bindString(66, dao.syncStateToString(stop.syncState))
            stop.estimatedDuration?.let { statement.bindLong(67, it.toLong()) } ?: statement.bindNull(67)
            stop.notes?.let { statement.bindString(68, it) } ?: statement.bindNull(68)
            stop.imageUrl?.let { statement.bindString(69, it) } ?: statement.bindNull(69)
            stop.extraInfo?.let { statement.bindString(70, it) } ?: statement.bindNull(70)
            statement.bindString(71, stop.geoFencePolygon)
            statement.bindLong(72, stop.version.toLong())
        }
        // lastStop fills indices 73 to 96; each index is its firstStop counterpart plus 24, e.g.
        // stop.id at 49 and 73.
        entity.lastStop.let { stop ->
            statement.bindString(73, stop.id)
            statement.bindLong(74, stop.stopOrder.toLong())
            statement.bindString(75, stop.stopId)
            statement.bindString(76, stop.journeyVehicleId)
            statement.bindString(77, stop.name)
            statement.bindLong(78, if (stop.isVisited) 1L else 0L)
            statement.bindLong(79, if (stop.isSkipped) 1L else 0L)
            statement.bindString(80, stop.journeyStopId)
            statement.bindLong(81, stop.radiusMeters.toLong())
            Converters.dateToTimestamp(stop.arrivalTime)?.let { statement.bindLong(82, it) }
                ?: statement.bindNull(82)
            Converters.dateToTimestamp(stop.departureTime)?.let { statement.bindLong(83, it) }
                ?: statement.bindNull(83)
            statement.bindString(84, stop.description)
            statement.bindDouble(85, stop.latitude)
            statement.bindDouble(86, stop.longitude)
            stop.address?.let { statement.bindString(87, it) } ?: statement.bindNull(87)
            stop.landmark?.let { statement.bindString(88, it) } ?: statement.bindNull(88)
            stop.sequenceNumber?.let { statement.bindLong(89, it.toLong()) } ?: statement.bindNull(89)
            statement.bindString(90, dao.syncStateToString(stop.syncState))
            stop.estimatedDuration?.let { statement.bindLong(91, it.toLong()) } ?: statement.bindNull(91)
            stop.notes?.let { statement.bindString(92, it) } ?: statement.bindNull(92)
            stop.imageUrl?.let { statement.bindString(93, it) } ?: statement.bindNull(93)
            stop.extraInfo?.let { statement.bindString(94, it) } ?: statement.bindNull(94)
            statement.bindString(95, stop.geoFencePolygon)
            statement.bindLong(96, stop.version.toLong())
        }
        // businessPhoneNumber takes the last SET indices, 97 to 99, with the same all-or-nothing
        // NULL handling as the other phone groups. bindColumns stops here, and bind adds index 100
        // afterwards.
        entity.businessPhoneNumber?.let {
            statement.bindLong(97, it.phoneRowId.toLong())
            statement.bindString(98, it.number)
            statement.bindString(99, it.countryCode)
        } ?: run {
            statement.bindNull(97)
            statement.bindNull(98)
            statement.bindNull(99)
        }
    }
}
