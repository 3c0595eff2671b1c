/*
 * Implements DeviceLocationDao over a RoomDatabase with explicit SQL. The init block builds
 * insert, delete and update adapters and a shared DELETE statement, all tied to the same database.
 * insertLocation runs synchronously inside a transaction on the calling thread. deleteLocations
 * and getRecentLocations go through CoroutinesRoom.execute, and the delete runs as a transaction.
 * The read binds four arguments to a pooled query, turns each cursor row into a
 * DeviceLocationEntity, and frees the cursor and query in finally.
 */
package co.meldelia.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.model.DeviceLocationEntity
import java.util.ArrayList
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
public class DeviceLocationDao_Impl(
  __db: RoomDatabase,
) : DeviceLocationDao {
  /**
   * The database that every adapter and statement below is bound to; it is set in init from the
   * constructor argument.
   */
  private val __db: RoomDatabase

  /**
   * Runs the INSERT OR IGNORE set up in init; insertLocation is its only user.
   */
  private val __insertionAdapterOfDeviceLocationEntity: EntityInsertionAdapter<DeviceLocationEntity>

  /**
   * Deletes rows by primary key; deleteLocations runs it once per entity in the list.
   */
  private val __deletionAdapterOfDeviceLocationEntity: EntityDeletionOrUpdateAdapter<DeviceLocationEntity>

  private val __updateAdapterOfDeviceLocationEntity: EntityDeletionOrUpdateAdapter<DeviceLocationEntity>

  public override fun insertLocation(deviceLocation: DeviceLocationEntity): Unit {
    // Blocking path on the caller's thread: Room rejects it while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfDeviceLocationEntity.insert(deviceLocation)
      // Only marking success lets endTransaction commit; if insert throws, endTransaction rolls
      // the insert back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The true flag makes CoroutinesRoom run the callable as a transaction on Room's transaction
   * dispatcher.
   */
  public override suspend fun deleteLocations(locations: List<DeviceLocationEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handleMultiple binds and runs the DELETE once per entity, so an entity whose id matches
        // no row is skipped without error; an empty list deletes nothing.
        __deletionAdapterOfDeviceLocationEntity.handleMultiple(locations)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun getRecentLocations(
    prefix: Int,
    phoneNumber: Long,
    minLocationTime: Long,
    limit: Long,
  ): List<DeviceLocationEntity> {
    val _sql: String = "SELECT * FROM deviceLocation where  phonePrefix = ? AND phoneNumber = ? AND locationTime >= ? ORDER BY locationTime DESC LIMIT ? "
    // Borrows a pooled query sized for four bind arguments; it must be released after use, which
    // the finally block does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
    var _argIndex: Int = 1
    // Arguments bind by 1-based position in SQL order; the Int prefix is widened to Long, e.g. 44
    // binds as 44L.
    _statement.bindLong(_argIndex, prefix.toLong())
    _argIndex = 2
    _statement.bindLong(_argIndex, phoneNumber)
    _argIndex = 3
    _statement.bindLong(_argIndex, minLocationTime)
    _argIndex = 4
    // The limit binds as a value, so 10 returns at most the ten newest rows at or after
    // minLocationTime.
    _statement.bindLong(_argIndex, limit)
    // Handed to CoroutinesRoom so that cancelling the calling coroutine can cancel the running
    // query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<DeviceLocationEntity>> {
      public override fun call(): List<DeviceLocationEntity> {
        // false reads the cursor directly instead of copying it first; null passes no cancellation
        // signal to this query.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Each column index is looked up by name once, before the loop, and a missing column
          // throws instead of reading a wrong index.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfPhoneCountryCode: Int = getColumnIndexOrThrow(_cursor, "phoneCountryCode")
          val _cursorIndexOfPhonePrefix: Int = getColumnIndexOrThrow(_cursor, "phonePrefix")
          val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfHeading: Int = getColumnIndexOrThrow(_cursor, "heading")
          val _cursorIndexOfAccuracy: Int = getColumnIndexOrThrow(_cursor, "accuracy")
          val _cursorIndexOfOsVersion: Int = getColumnIndexOrThrow(_cursor, "osVersion")
          val _cursorIndexOfAppVersion: Int = getColumnIndexOrThrow(_cursor, "appVersion")
          val _cursorIndexOfLocationTime: Int = getColumnIndexOrThrow(_cursor, "locationTime")
          val _cursorIndexOfDeviceId: Int = getColumnIndexOrThrow(_cursor, "deviceId")
          val _cursorIndexOfSpeed: Int = getColumnIndexOrThrow(_cursor, "speed")
          // Sized to the cursor's row count so the list does not grow during the loop.
          val _result: MutableList<DeviceLocationEntity> = ArrayList<DeviceLocationEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: DeviceLocationEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpPhoneCountryCode: String
            _tmpPhoneCountryCode = _cursor.getString(_cursorIndexOfPhoneCountryCode)
            val _tmpPhonePrefix: Int
            _tmpPhonePrefix = _cursor.getInt(_cursorIndexOfPhonePrefix)
            val _tmpPhoneNumber: Long
            _tmpPhoneNumber = _cursor.getLong(_cursorIndexOfPhoneNumber)
            val _tmpLatitude: String
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude)
            val _tmpLongitude: String
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude)
            val _tmpHeading: String
            _tmpHeading = _cursor.getString(_cursorIndexOfHeading)
            val _tmpAccuracy: Float
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy)
            val _tmpOsVersion: String
            _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion)
            val _tmpAppVersion: String
            _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion)
            val _tmpLocationTime: Long
            _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime)
            val _tmpDeviceId: String
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId)
            val _tmpSpeed: Float
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed)
            // Constructor arguments are positional, so their order must match
            // DeviceLocationEntity's parameter order.
            _item = DeviceLocationEntity(_tmpId,_tmpPhoneCountryCode,_tmpPhonePrefix,_tmpPhoneNumber,_tmpLatitude,_tmpLongitude,_tmpHeading,_tmpAccuracy,_tmpOsVersion,_tmpAppVersion,_tmpLocationTime,_tmpDeviceId,_tmpSpeed)
            _result.add(_item)
          }
          return _result
        } finally {
          // Runs on success and on error: closes the cursor, then returns the query to Room's
          // pool, after which it must not be used.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  private val __preparedStmtOfDeleteLocationForPhone: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfDeviceLocationEntity = object : EntityInsertionAdapter<DeviceLocationEntity>(__db) {
      // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; a nonzero id that
      // already exists hits the primary key and OR IGNORE drops that insert.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `deviceLocation` (`id`,`phoneCountryCode`,`phonePrefix`,`phoneNumber`,`latitude`,`longitude`,`heading`,`accuracy`,`osVersion`,`appVersion`,`locationTime`,`deviceId`,`speed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, `value`: DeviceLocationEntity) {
        statement.bindLong(1, value.id)
        statement.bindString(2, value.phoneCountryCode)
        statement.bindLong(3, value.phonePrefix.toLong())
        statement.bindLong(4, value.phoneNumber)
        statement.bindString(5, value.latitude)
        statement.bindString(6, value.longitude)
        statement.bindString(7, value.heading)
        // Float fields are widened to Double for binding as REAL.
        statement.bindDouble(8, value.accuracy.toDouble())
        statement.bindString(9, value.osVersion)
        statement.bindString(10, value.appVersion)
        statement.bindLong(11, value.locationTime)
        statement.bindString(12, value.deviceId)
        statement.bindDouble(13, value.speed.toDouble())
      }
    }
    this.__deletionAdapterOfDeviceLocationEntity = object :
        EntityDeletionOrUpdateAdapter<DeviceLocationEntity>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `deviceLocation` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, `value`: DeviceLocationEntity) {
        statement.bindLong(1, value.id)
      }
    }
    this.__updateAdapterOfDeviceLocationEntity = object :
        EntityDeletionOrUpdateAdapter<DeviceLocationEntity>(__db) {
      // Rewrites every column of the row whose id is bound at position 14; OR ABORT fails the
      // statement on a constraint conflict.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `deviceLocation` SET `id` = ?,`phoneCountryCode` = ?,`phonePrefix` = ?,`phoneNumber` = ?,`latitude` = ?,`longitude` = ?,`heading` = ?,`accuracy` = ?,`osVersion` = ?,`appVersion` = ?,`locationTime` = ?,`deviceId` = ?,`speed` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, `value`: DeviceLocationEntity) {
        statement.bindLong(1, value.id)
        statement.bindString(2, value.phoneCountryCode)
        statement.bindLong(3, value.phonePrefix.toLong())
        statement.bindLong(4, value.phoneNumber)
        statement.bindString(5, value.latitude)
        statement.bindString(6, value.longitude)
        statement.bindString(7, value.heading)
        statement.bindDouble(8, value.accuracy.toDouble())
        statement.bindString(9, value.osVersion)
        statement.bindString(10, value.appVersion)
        statement.bindLong(11, value.locationTime)
        statement.bindString(12, value.deviceId)
        statement.bindDouble(13, value.speed.toDouble())
        statement.bindLong(14, value.id)
      }
    }
    // A reusable DELETE that removes all locations stored for one phone prefix and number.
    this.__preparedStmtOfDeleteLocationForPhone = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM deviceLocation where  phonePrefix = ? AND phoneNumber = ?"
    }
  }
}
