/*
 * Implements JobDao on a Room database, writing job rows through an INSERT OR REPLACE adapter and
 * changing single columns through prepared statements built once in init. Most writes are a
 * Callable handed to CoroutinesRoom.execute, which runs it inside a transaction: bind, execute,
 * commit, then release the statement. Reads either run once with a CancellationSignal or become
 * Flows that run their query again whenever the job or stop table changes. A helper fills lists of
 * stops for many jobs with one IN query. Enum helpers at the end turn SyncState and JourneyType
 * into the strings stored in columns and back.
 */
package co.meldelia.data.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import android.database.Cursor
import android.os.CancellationSignal

import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement

import co.meldelia.core.model.JourneyType
import co.meldelia.data.db.Converters
import co.meldelia.data.model.JobEntity
import co.meldelia.data.model.JobWithStops
import co.meldelia.data.model.StopEntity
import co.meldelia.data.model.SyncState

import java.util.Date
import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The adapters and statements are created once per instance against the given database and reused
 * by every call. Helper callables such as UpdateStatusCallable and JobsWithStopsCallable are given
 * this instance along with the query.
 */
class JobDao_Impl(database: RoomDatabase) : JobDao {
    val database = database

    /**
     * Used only in the stop fetch below, to turn the stored long values of arrival and departure
     * times into Date.
     */
    val converters = Converters

    /**
     * Used by updateData and insertJob; because of its REPLACE clause, writing a job whose key
     * already exists overwrites the stored row.
     */
    val insertionAdapter: EntityInsertionAdapter<JobEntity>

    /**
     * Also supplies the column binding for inserts, so inserted and updated jobs bind the same
     * fields to the same positions.
     */
    val updateAdapter: JobEntityUpdateAdapter

    /**
     * Used by updateJobInfo, which binds info at position 1 and journeyVehicleId at position 2.
     */
    val updateInfoStatement: SharedSQLiteStatement

    /**
     * Used by updateJob, which binds syncVersion at position 1, name at 2 and journeyVehicleId at
     * 3.
     */
    val updateStatement: SharedSQLiteStatement

    /**
     * Deletes one job by journeyVehicleId; deleteJob uses it, and deleteById and deleteAll go
     * through deleteJob.
     */
    val clearStatement: SharedSQLiteStatement

    /**
     * Sets wayStatus for one job; it binds wayStatus at position 1 and journeyVehicleId at
     * position 2.
     */
    val updateStatusStatement: SharedSQLiteStatement

    /**
     * Used by updateTripState to store the trip start text for one job.
     */
    val updateTimeStatement: SharedSQLiteStatement

    /**
     * A SharedSQLiteStatement compiles its SQL when it is first acquired and then hands out that
     * same compiled statement again once it has been released. For this reason every method that
     * acquires one releases it in a finally block.
     */
    init {
        updateAdapter = JobEntityUpdateAdapter(this, database)
        insertionAdapter = object : EntityInsertionAdapter<JobEntity>(database) {
            override fun createQuery(): String {
                // INSERT OR REPLACE removes a conflicting row and writes the new one, so inserting
                // a job that already exists overwrites it instead of failing. Placeholder
                // positions follow this column list exactly, as in JobEntityUpdateAdapter.
                return "INSERT OR REPLACE INTO `job` (`journeyVehicleId`,`idHash`,`journeyId`,`journeyGroupId`,`departureDate`,`arrivalDate`,`supplierId`,`supplierName`,`registrationNumber`,`vehicleType`,`jobSheetSent`,`driverName`,`wayStatus`,`currentStop`,`nextStop`,`driver_link`,`seats`,`seatsOnSale`,`vehicleId`,`driverId`,`vehicleDescription`,`journeyVehicleVersion`,`marketId`,`isShuttle`,`productId`,`isScanToBoard`,`purchasesSince`,`forceDisembark`,`businessName`,`businessEmail`,`isUts`,`loopIndex`,`driverInstructions`,`journeyEndTime`,`programName`,`programId`,`vertical`,`routeName`,`isLoop`,`endTripEarlyAllowed`,`journeyType`,`tripStartedDateTime`,`driverprefix`,`drivernumber`,`drivercountryCode`,`helpLineprefix`,`helpLinenumber`,`helpLinecountryCode`,`firstStopid`,`firstStoploopIndex`,`firstStopstopId`,`firstStopjourneyVehicleId`,`firstStopname`,`firstStopisPickUp`,`firstStopisDropOff`,`firstStopjourneyStopId`,`firstStopseatsAvailable`,`firstStoparrivalTime`,`firstStopdepartureTime`,`firstStopdescription`,`firstStoplat`,`firstStoplon`,`firstStoprealArrivalTime`,`firstStoprealDepartureTime`,`firstStopjourneyVehicleVersion`,`firstStopsyncState`,`firstStoppassengerCounter`,`firstStoploopId`,`firstStopgeoFenceEnterTime`,`firstStopgeoFenceExitTime`,`firstStopgeoFencePolygon`,`firstStopridersBoarded`,`lastStopid`,`lastStoploopIndex`,`lastStopstopId`,`lastStopjourneyVehicleId`,`lastStopname`,`lastStopisPickUp`,`lastStopisDropOff`,`lastStopjourneyStopId`,`lastStopseatsAvailable`,`lastStoparrivalTime`,`lastStopdepartureTime`,`lastStopdescription`,`lastStoplat`,`lastStoplon`,`lastStoprealArrivalTime`,`lastStoprealDepartureTime`,`lastStopjourneyVehicleVersion`,`lastStopsyncState`,`lastStoppassengerCounter`,`lastStoploopId`,`lastStopgeoFenceEnterTime`,`lastStopgeoFenceExitTime`,`lastStopgeoFencePolygon`,`lastStopridersBoarded`,`businessPhoneNumberprefix`,`businessPhoneNumbernumber`,`businessPhoneNumbercountryCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, value: JobEntity) {
                // Insert binding is handed to the update adapter, so the order of the insert
                // column list has to match the positions that bindColumns writes.
                updateAdapter.bindColumns(statement, value)
            }
        }
        object : EntityDeletionOrUpdateAdapter<JobEntity>(database) {
            override fun createQuery(): String {
                return "DELETE FROM `job` WHERE `journeyVehicleId` = ?"
            }

            override fun bind(statement: SupportSQLiteStatement, value: JobEntity) {
                statement.bindString(1, value.journeyVehicleId)
            }
        }
        updateInfoStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "UPDATE job SET info = ? WHERE journeyVehicleId = ?"
            }
        }
        updateStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "UPDATE job SET syncVersion = ?, name = ? WHERE journeyVehicleId = ?"
            }
        }
        clearStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "DELETE FROM job WHERE journeyVehicleId = ?"
            }
        }
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "UPDATE job SET name = ? WHERE id = ?"
            }
        }
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "UPDATE job SET syncVersion = ? WHERE id = ?"
            }
        }
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "UPDATE job SET syncState = (\n        CASE WHEN EXISTS(SELECT * FROM stop WHERE journeyVehicleId = ? AND syncState != \'SYNCED\') THEN \"UNSYNCED\" \n        ELSE \"SYNCED\" \n        END)\n        WHERE et IS NULL\n        "
            }
        }
        updateStatusStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "UPDATE job SET wayStatus = ? WHERE journeyVehicleId = ?"
            }
        }
        updateTimeStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "UPDATE job SET tripStartedDateTime = ? WHERE journeyVehicleId = ?"
            }
        }
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "DELETE FROM job"
            }
        }
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "DELETE FROM job WHERE id = ?"
            }
        }
    }

    /**
     * Inserts the whole list in one transaction. If any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row in the list. An empty list writes nothing.
     */
    override suspend fun updateData(jobs: List<JobEntity>) {
        val callable = object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    insertionAdapter.insert(jobs)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
        // The true flag asks Room to run the callable in a transaction on its own executor. The
        // callable's own begin and end pair then nests inside that transaction.
        return CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun setJobStatus(journeyVehicleId: String, wayStatus: String) {
        // The actual update is done by UpdateStatusCallable. It receives wayStatus first and
        // journeyVehicleId second, which is the reverse of this method's parameter order.
        val callable = UpdateStatusCallable(this, wayStatus, journeyVehicleId)
        return CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun getAllJobs(): List<JobEntity> {
        // Takes a pooled query with zero bind arguments, because the SQL has no placeholders.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM job", 0)
        // If the calling coroutine is cancelled, Room cancels this signal, which aborts a query
        // that is still running.
        val signal = CancellationSignal()
        val callable = JobDaoAllJobsQuery(this, query)
        // The false flag means no transaction is opened, since this is a single SELECT on one
        // table.
        return CoroutinesRoom.execute(database, false, signal, callable)
    }

    override suspend fun getJobsByWayStatus(wayStatus: String): List<JobWithStops> {
        // The inner join drops every job that has no stops. A job with three stops comes back as
        // three joined rows, each one repeating the job columns.
        val query = RoomSQLiteQuery.acquire("\n        SELECT * FROM job\n        INNER JOIN stop ON job.journeyVehicleId = stop.journeyVehicleId\n        WHERE job.wayStatus = ?\n    ", 1)
        query.bindString(1, wayStatus)
        val signal = CancellationSignal()
        val callable = JobsWithStopsCallable(this, query)
        // The true flag runs the read inside a transaction, so everything the callable reads comes
        // from one consistent state of the database.
        return CoroutinesRoom.execute(database, true, signal, callable)
    }

    override fun observeJob(journeyVehicleId: String): Flow<JobWithStops?> {
        // LIMIT 1 caps the result at one row. Because a non-null string is bound, IS here matches
        // the same rows that = would.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM job WHERE journeyVehicleId IS ? LIMIT 1", 1)
        query.bindString(1, journeyVehicleId)
        // The flow is invalidated by changes to either table, so an edited stop makes the job emit
        // again, not only an edited job row.
        val tableNames = arrayOf("stop", "job")
        val callable = JobWithStopsQuery(this, query)
        return CoroutinesRoom.createFlow(database, true, tableNames, callable)
    }

    override suspend fun updateJobSyncState(journeyVehicleId: String, wayStatus: String) {
        // The body is JobDao's default implementation, run inside withTransaction so that all of
        // its statements commit together or none of them do.
        return database.withTransaction {
            super.updateJobSyncState(journeyVehicleId, wayStatus)
        }
    }

    /**
     * The statement is acquired before the try and released in the outer finally, so it goes back
     * to the pool even when executeUpdateDelete throws. An unknown id deletes zero rows and raises
     * no error.
     */
    override suspend fun deleteJob(journeyVehicleId: String) {
        val callable = object : Callable<Unit> {
            override fun call() {
                val statement = clearStatement.acquire()
                statement.bindString(1, journeyVehicleId)
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    clearStatement.release(statement)
                }
            }
        }
        return CoroutinesRoom.execute(database, true, callable)
    }

    /**
     * Same acquire, bind, transaction and release pattern as deleteJob. An unknown
     * journeyVehicleId updates zero rows.
     */
    override suspend fun updateJobInfo(journeyVehicleId: String, info: String) {
        val callable = object : Callable<Unit> {
            override fun call() {
                val statement = updateInfoStatement.acquire()
                statement.bindString(1, info)
                statement.bindString(2, journeyVehicleId)
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    updateInfoStatement.release(statement)
                }
            }
        }
        return CoroutinesRoom.execute(database, true, callable)
    }

    /**
     * Stores tripStartedDateTime exactly as the text it is given; nothing here parses or checks
     * the format.
     */
    override suspend fun updateTripState(journeyVehicleId: String, tripStartedDateTime: String) {
        val callable = object : Callable<Unit> {
            override fun call() {
                val statement = updateTimeStatement.acquire()
                statement.bindString(1, tripStartedDateTime)
                statement.bindString(2, journeyVehicleId)
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    updateTimeStatement.release(statement)
                }
            }
        }
        return CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun getTripStartedDateTime(journeyVehicleId: String): String? {
        // Selects only the tripStartedDateTime column of the matching job, and StringQueryCallable
        // reads the result from that column.
        val query = RoomSQLiteQuery.acquire("SELECT tripStartedDateTime FROM job WHERE journeyVehicleId = ?", 1)
        query.bindString(1, journeyVehicleId)
        val signal = CancellationSignal()
        val callable = StringQueryCallable(this, query)
        return CoroutinesRoom.execute(database, false, signal, callable)
    }

    /**
     * The binding order is not the parameter order. For example, updateJob("A", "J1", "7") sets
     * syncVersion to 7 and name to A on the row whose journeyVehicleId is J1.
     */
    override suspend fun updateJob(name: String, journeyVehicleId: String, syncVersion: String) {
        val callable = object : Callable<Unit> {
            override fun call() {
                val statement = updateStatement.acquire()
                statement.bindString(1, syncVersion)
                statement.bindString(2, name)
                statement.bindString(3, journeyVehicleId)
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    updateStatement.release(statement)
                }
            }
        }
        return CoroutinesRoom.execute(database, true, callable)
    }

    /**
     * Single-row form of updateData, so a job that already exists is replaced rather than
     * rejected.
     */
    override suspend fun insertJob(job: JobEntity) {
        val callable = object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    insertionAdapter.insert(job)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
        return CoroutinesRoom.execute(database, true, callable)
    }

    /**
     * Takes only the first emission of observeJob, which is the job's state when the query runs.
     * Collection then stops, and the result is null when no row matches.
     */
    override suspend fun getJob(id: String): JobEntity? = observeJob(id).first()?.job

    /**
     * Plain alias of getJob, with the same first-emission lookup.
     */
    override suspend fun loadJob(id: String): JobEntity? = getJob(id)

    /**
     * Each job's row is rewritten through the update adapter, in one transaction; a job with no
     * stored row changes nothing.
     */
    override suspend fun updateJobs(jobs: List<JobEntity>) {
        // withTransaction suspends until the block commits; if handleMultiple throws, every update
        // in the list is rolled back.
        database.withTransaction { updateAdapter.handleMultiple(jobs) }
    }

    /**
     * Deletes every stored job, one deleteJob each, in one transaction.
     */
    override suspend fun deleteAll() {
        // Each deleteJob opens an inner transaction that only commits with this outer one. A
        // failure partway through therefore leaves every job in place.
        database.withTransaction { getAllJobs().forEach { deleteJob(it.journeyVehicleId) } }
    }

    /**
     * Alias of deleteJob, keyed by journeyVehicleId.
     */
    override suspend fun deleteById(id: String) = deleteJob(id)

    override fun observeJobs(idHash: String): Flow<List<JobWithStops>> {
        // Jobs sharing an idHash are returned with the earliest departureDate first. Like
        // observeJob, this flow re-queries whenever job or stop rows change.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM job WHERE idHash IS ? ORDER BY departureDate ASC", 1)
        query.bindString(1, idHash)
        val tableNames = arrayOf("stop", "job")
        val callable = JobsWithStopsCallable(this, query)
        return CoroutinesRoom.createFlow(database, true, tableNames, callable)
    }

    override suspend fun hasUnsyncedChanges(journeyVehicleId: String): Boolean {
        // EXISTS returns 1 as soon as either table has one row for this job that is not SYNCED, so
        // a single unsynced boarding row is enough for true.
        val query = RoomSQLiteQuery.acquire("\n        SELECT EXISTS (\n            SELECT 1 FROM stop \n            WHERE syncState != \"SYNCED\" AND journeyVehicleId = ? \n            UNION ALL \n            SELECT 1 FROM boarding \n            WHERE syncState != \"SYNCED\" AND journeyVehicleId = ? \n        )\n    ", 2)
        query.bindString(1, journeyVehicleId)
        // The SQL has two placeholders, one in each branch of the UNION, so the same id is bound
        // at both positions.
        query.bindString(2, journeyVehicleId)
        val signal = CancellationSignal()
        val callable = JobDaoExistsQuery(this, query)
        return CoroutinesRoom.execute(database, false, signal, callable)
    }

    /**
     * Fills each list in the map with the stops whose journeyVehicleId equals that list's key. The
     * caller prepares the map, one empty or partly filled list per job key.
     */
    fun __fetchRelationshipstopAscoMeldeliaDataModelStopEntity(
        _map: ArrayMap<String, ArrayList<StopEntity>>
    ) {
        // With no keys there is nothing to select, and the method returns before building a query.
        val keySet: Set<String> = _map.keys
        if (keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay under SQLite's bind-argument limit
        if (_map.size > 999) {
            // Room splits the map into sub-maps of at most 999 keys and calls this method again
            // for each one. For example, 2500 keys become queries of 999, 999 and 502 keys, and
            // 999 keys still run as a single query.
            recursiveFetchArrayMap(_map, true) { subMap ->
                __fetchRelationshipstopAscoMeldeliaDataModelStopEntity(subMap)
            }
            return
        }
        // The cursor column indexes read below, 0 to 23, follow this SELECT list, so adding or
        // reordering a column here means shifting every index that comes after it.
        val builder: StringBuilder = StringBuilder("SELECT `id`,`loopIndex`,`stopId`,`journeyVehicleId`,`name`,`isPickUp`,`isDropOff`,`journeyStopId`,`seatsAvailable`,`arrivalTime`,`departureTime`,`description`,`lat`,`lon`,`realArrivalTime`,`realDepartureTime`,`journeyVehicleVersion`,`syncState`,`passengerCounter`,`loopId`,`geoFenceEnterTime`,`geoFenceExitTime`,`geoFencePolygon`,`ridersBoarded` FROM `stop` WHERE `journeyVehicleId` IN (")
        val size = keySet.size
        // Adds one placeholder per key; for three keys the finished SQL ends in IN (?,?,?).
        appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
        var argIndex = 1
        // Keys are bound from position 1 in the key set's iteration order, and each key fills
        // exactly one placeholder.
        for (key in keySet) {
            query.bindString(argIndex, key)
            argIndex++
        }
        // Runs without a cancellation signal, so this fetch cannot be aborted once it has started.
        val cursor: Cursor = query(database, query, false, null)
        try {
            val keyIndex = getColumnIndex(cursor, "journeyVehicleId")
            // If the key column is missing, the lists are left as they were; the finally block
            // still closes the cursor.
            if (keyIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                // A row whose journeyVehicleId is not a map key is skipped rather than added
                // anywhere.
                val stops = _map[cursor.getString(keyIndex)]
                if (stops != null) {
                    val id = cursor.getString(0)
                    val loopIndex = cursor.getInt(1)
                    val stopId = cursor.getString(2)
                    val journeyVehicleId = cursor.getString(3)
                    val name = cursor.getString(4)
                    // Booleans are stored as integers, and any nonzero value reads as true, so 2
                    // gives true just as 1 does.
                    val isPickUp = cursor.getInt(5) != 0
                    val isDropOff = cursor.getInt(6) != 0
                    val journeyStopId = cursor.getString(7)
                    val seatsAvailable = cursor.getInt(8)
                    // Nullable columns are checked with isNull first, because getLong would
                    // otherwise read a SQL NULL as 0.
                    val arrivalTimestamp: Long? = if (cursor.isNull(9)) null else cursor.getLong(9)
                    val arrivalTime: Date? = converters.timestampToDate(arrivalTimestamp)
                    val departureTime: Date? =
                        converters.timestampToDate(if (cursor.isNull(10)) null else cursor.getLong(10))
                    val description = cursor.getString(11)
                    // lat and lon are read with no null check, so a NULL coordinate comes back as
                    // 0.0.
                    val lat = cursor.getDouble(12)
                    val lon = cursor.getDouble(13)
                    val realArrivalTime: String? = if (cursor.isNull(14)) null else cursor.getString(14)
                    val realDepartureTime: String? = if (cursor.isNull(15)) null else cursor.getString(15)
                    val journeyVehicleVersion: Int? = if (cursor.isNull(16)) null else cursor.getInt(16)
                    // An unknown syncState text throws here, which aborts the whole fetch; the
                    // cursor is still closed.
                    val syncState = parseSyncState(cursor.getString(17))
                    val passengerCounter: Int? = if (cursor.isNull(18)) null else cursor.getInt(18)
                    val loopId: String? = if (cursor.isNull(19)) null else cursor.getString(19)
                    val geoFenceEnterTime: String? = if (cursor.isNull(20)) null else cursor.getString(20)
                    val geoFenceExitTime: String? = if (cursor.isNull(21)) null else cursor.getString(21)
                    val geoFencePolygon = cursor.getString(22)
                    val ridersBoarded = cursor.getInt(23)
                    val entity = StopEntity(
                        id, loopIndex, stopId, journeyVehicleId, name, isPickUp, isDropOff,
                        journeyStopId, seatsAvailable, arrivalTime, departureTime, description, lat, lon,
                        realArrivalTime, realDepartureTime, journeyVehicleVersion, syncState,
                        passengerCounter, loopId, geoFenceEnterTime, geoFenceExitTime, geoFencePolygon,
                        ridersBoarded
                    )
                    // Stops are appended in cursor order. Existing entries stay in the list,
                    // because it is never cleared here.
                    stops.add(entity)
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Produces the exact text that parseSyncState reads back, so every value round-trips; the else
     * branch throws rather than store an unrecognised value.
     */
    fun syncStateToString(_value: SyncState): String {
        val _result: String
        when (_value) {
            SyncState.UNSYNCED -> _result = "UNSYNCED"
            SyncState.SYNCING -> _result = "SYNCING"
            SyncState.SYNCED -> _result = "SYNCED"
            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
        }
        return _result
    }

    /**
     * Converts a JourneyType to its column text, which stringToJourneyType reads back.
     */
    fun journeyTypeToString(_value: JourneyType): String {
        val _result: String
        when (_value) {
            JourneyType.OUTBOUND -> _result = "OUTBOUND"
            JourneyType.RETURN -> _result = "RETURN"
            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
        }
        return _result
    }

    /**
     * Matching is case-sensitive, so "return" throws IllegalArgumentException while "RETURN" maps
     * to JourneyType.RETURN.
     */
    fun stringToJourneyType(_value: String): JourneyType {
        val _result: JourneyType
        when (_value) {
            "RETURN" -> _result = JourneyType.RETURN
            "OUTBOUND" -> _result = JourneyType.OUTBOUND
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
        }
        return _result
    }

    companion object {
        /**
         * Lives in the companion so the stop fetch can call it without naming an instance. It is
         * case-sensitive, so "synced" throws while "SYNCED" maps to SyncState.SYNCED.
         */
        fun parseSyncState(_value: String): SyncState {
            val _result: SyncState
            when (_value) {
                "SYNCED" -> _result = SyncState.SYNCED
                "SYNCING" -> _result = SyncState.SYNCING
                "UNSYNCED" -> _result = SyncState.UNSYNCED
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
            }
            return _result
        }
    }
}
