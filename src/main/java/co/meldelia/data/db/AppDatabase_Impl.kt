/*
 * Defines the concrete Room database behind AppDatabase: it creates, drops, validates and empties
 * fourteen tables, and hands out one DAO object per DAO type. Control starts in createOpenHelper,
 * whose RoomOpenHelper delegate runs createAllTables on a new file, migrations or dropAllTables on
 * a version change, onValidateSchema to compare entities with the file, and finally onOpen. The
 * same fourteen table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, and all five places must stay in step. Every DAO
 * is built with this database, so all of them share the one open helper and invalidation tracker
 * set up here.
 */
package co.meldelia.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import co.meldelia.data.dao.BoardingDao
import co.meldelia.data.dao.BoardingDao_Impl
import co.meldelia.data.dao.DeviceLocationDao
import co.meldelia.data.dao.DeviceLocationDao_Impl
import co.meldelia.data.dao.DriverBreakDao
import co.meldelia.data.dao.DriverBreakDao_Impl
import co.meldelia.data.dao.GeofenceDao
import co.meldelia.data.dao.GeofenceDao_Impl
import co.meldelia.data.dao.JobDao
import co.meldelia.data.dao.JobDao_Impl
import co.meldelia.data.dao.PassengerDao
import co.meldelia.data.dao.PassengerDao_Impl
import co.meldelia.data.dao.ProductPurchaseUpdateDao
import co.meldelia.data.dao.ProductPurchaseUpdateDao_Impl
import co.meldelia.data.dao.PurchaseDao
import co.meldelia.data.dao.PurchaseDao_Impl
import co.meldelia.data.dao.RequestDao
import co.meldelia.data.dao.RequestDao_Impl
import co.meldelia.data.dao.StopDao
import co.meldelia.data.dao.StopDao_Impl
import co.meldelia.data.dao.TripCompletionDao
import co.meldelia.data.dao.TripCompletionDao_Impl
import co.meldelia.data.dao.UserDao
import co.meldelia.data.dao.UserDao_Impl

/**
 * The suppressed warnings only silence diagnostics; nothing here changes what runs.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is held in a Kotlin lazy, whose default mode is synchronized. The first caller builds
   * the instance, and any concurrent or later caller receives that same object. Nothing is built
   * until a DAO is first requested, so a database that never touches a DAO never creates it.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  /**
   * JobDao_Impl receives this database like the others, so its queries go through the same open
   * helper and connection as every other DAO.
   */
  private val _jobDao: Lazy<JobDao> = lazy {
    JobDao_Impl(this)
  }

  private val _passengerDao: Lazy<PassengerDao> = lazy {
    PassengerDao_Impl(this)
  }

  private val _stopDao: Lazy<StopDao> = lazy {
    StopDao_Impl(this)
  }

  private val _deviceLocationDao: Lazy<DeviceLocationDao> = lazy {
    DeviceLocationDao_Impl(this)
  }

  private val _purchaseDao: Lazy<PurchaseDao> = lazy {
    PurchaseDao_Impl(this)
  }

  private val _boardingDao: Lazy<BoardingDao> = lazy {
    BoardingDao_Impl(this)
  }

  private val _driverBreakDao: Lazy<DriverBreakDao> = lazy {
    DriverBreakDao_Impl(this)
  }

  private val _productPurchaseUpdateDao: Lazy<ProductPurchaseUpdateDao> = lazy {
    ProductPurchaseUpdateDao_Impl(this)
  }

  private val _tripCompletionDao: Lazy<TripCompletionDao> = lazy {
    TripCompletionDao_Impl(this)
  }

  private val _geofenceDao: Lazy<GeofenceDao> = lazy {
    GeofenceDao_Impl(this)
  }

  private val _requestDao: Lazy<RequestDao> = lazy {
    RequestDao_Impl(this)
  }

  /**
   * Builds the low-level helper Room uses for every connection. The anonymous delegate holds all
   * schema logic. RoomOpenHelper decides which of its methods to call from the version and
   * identity hash stored in the file, and the finished helper comes from the factory set on the
   * builder.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The number passed to the delegate is the schema version. Opening a file written at a lower
    // version needs migrations registered on the builder that reach this version. Otherwise Room
    // either drops and recreates everything through dropAllTables and createAllTables, when
    // destructive fallback is allowed, or refuses to open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(75) {
      // Runs when the database is first created. Every statement uses IF NOT EXISTS, so a table
      // that already exists is left as it is, rows included. Each column definition must agree
      // with the matching TableInfo entry in onValidateSchema, or the check that follows creation
      // fails.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // user is keyed by its text id. authToken and recoveryPassword are NOT NULL, so an insert
        // that leaves either unset fails with a constraint error instead of storing null. The name
        // and phone columns are all nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `driverId` TEXT, `email` TEXT, `authToken` TEXT NOT NULL, `recoveryPassword` TEXT NOT NULL, `firstname` TEXT, `lastname` TEXT, `verifiedNumber` TEXT, `prefix` INTEGER, `number` TEXT, `countryCode` TEXT, PRIMARY KEY(`id`))")
        // job has one row per journeyVehicleId. Besides its own 48 columns, it holds two copies of
        // the 24 stop columns, prefixed firstStop and lastStop, plus three businessPhoneNumber
        // columns. That makes 48 + 24 + 24 + 3 = 99 columns, the capacity used for its validation
        // map. Both polygon columns carry the same default literal as stop.geoFencePolygon.
        db.execSQL("CREATE TABLE IF NOT EXISTS `job` (`journeyVehicleId` TEXT NOT NULL, `idHash` TEXT NOT NULL, `journeyId` TEXT NOT NULL, `journeyGroupId` TEXT NOT NULL, `departureDate` INTEGER NOT NULL, `arrivalDate` INTEGER NOT NULL, `supplierId` TEXT NOT NULL, `supplierName` TEXT NOT NULL, `registrationNumber` TEXT, `vehicleType` TEXT NOT NULL, `jobSheetSent` TEXT NOT NULL, `driverName` TEXT, `wayStatus` TEXT NOT NULL, `currentStop` TEXT, `nextStop` TEXT, `driver_link` TEXT NOT NULL, `seats` INTEGER NOT NULL, `seatsOnSale` INTEGER NOT NULL, `vehicleId` TEXT, `driverId` TEXT, `vehicleDescription` TEXT, `journeyVehicleVersion` INTEGER, `marketId` TEXT NOT NULL, `isShuttle` INTEGER NOT NULL, `productId` TEXT NOT NULL, `isScanToBoard` INTEGER NOT NULL, `purchasesSince` TEXT, `forceDisembark` INTEGER NOT NULL, `businessName` TEXT NOT NULL, `businessEmail` TEXT, `isUts` INTEGER NOT NULL, `loopIndex` INTEGER NOT NULL, `driverInstructions` TEXT NOT NULL, `journeyEndTime` INTEGER, `programName` TEXT, `programId` TEXT, `vertical` TEXT, `routeName` TEXT, `isLoop` INTEGER, `endTripEarlyAllowed` INTEGER NOT NULL, `journeyType` TEXT NOT NULL, `tripStartedDateTime` TEXT, `driverprefix` INTEGER, `drivernumber` TEXT, `drivercountryCode` TEXT, `helpLineprefix` INTEGER, `helpLinenumber` TEXT, `helpLinecountryCode` TEXT, `firstStopid` TEXT NOT NULL, `firstStoploopIndex` INTEGER NOT NULL, `firstStopstopId` TEXT NOT NULL, `firstStopjourneyVehicleId` TEXT NOT NULL, `firstStopname` TEXT NOT NULL, `firstStopisPickUp` INTEGER NOT NULL, `firstStopisDropOff` INTEGER NOT NULL, `firstStopjourneyStopId` TEXT NOT NULL, `firstStopseatsAvailable` INTEGER NOT NULL, `firstStoparrivalTime` INTEGER, `firstStopdepartureTime` INTEGER, `firstStopdescription` TEXT NOT NULL, `firstStoplat` REAL NOT NULL, `firstStoplon` REAL NOT NULL, `firstStoprealArrivalTime` TEXT, `firstStoprealDepartureTime` TEXT, `firstStopjourneyVehicleVersion` INTEGER, `firstStopsyncState` TEXT NOT NULL, `firstStoppassengerCounter` INTEGER, `firstStoploopId` TEXT, `firstStopgeoFenceEnterTime` TEXT, `firstStopgeoFenceExitTime` TEXT, `firstStopgeoFencePolygon` TEXT NOT NULL DEFAULT 'POLYGON((0 0, 0 0, 0 0, 0 0, 0 0))', `firstStopridersBoarded` INTEGER NOT NULL, `lastStopid` TEXT NOT NULL, `lastStoploopIndex` INTEGER NOT NULL, `lastStopstopId` TEXT NOT NULL, `lastStopjourneyVehicleId` TEXT NOT NULL, `lastStopname` TEXT NOT NULL, `lastStopisPickUp` INTEGER NOT NULL, `lastStopisDropOff` INTEGER NOT NULL, `lastStopjourneyStopId` TEXT NOT NULL, `lastStopseatsAvailable` INTEGER NOT NULL, `lastStoparrivalTime` INTEGER, `lastStopdepartureTime` INTEGER, `lastStopdescription` TEXT NOT NULL, `lastStoplat` REAL NOT NULL, `lastStoplon` REAL NOT NULL, `lastStoprealArrivalTime` TEXT, `lastStoprealDepartureTime` TEXT, `lastStopjourneyVehicleVersion` INTEGER, `lastStopsyncState` TEXT NOT NULL, `lastStoppassengerCounter` INTEGER, `lastStoploopId` TEXT, `lastStopgeoFenceEnterTime` TEXT, `lastStopgeoFenceExitTime` TEXT, `lastStopgeoFencePolygon` TEXT NOT NULL DEFAULT 'POLYGON((0 0, 0 0, 0 0, 0 0, 0 0))', `lastStopridersBoarded` INTEGER NOT NULL, `businessPhoneNumberprefix` INTEGER, `businessPhoneNumbernumber` TEXT, `businessPhoneNumbercountryCode` TEXT, PRIMARY KEY(`journeyVehicleId`))")
        // stop rows are keyed by id alone, so several rows may share a stopId, journeyStopId or
        // journeyVehicleId. geoFencePolygon is NOT NULL with a default, so an INSERT that leaves
        // the column out stores the default literal.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stop` (`id` TEXT NOT NULL, `loopIndex` INTEGER NOT NULL, `stopId` TEXT NOT NULL, `journeyVehicleId` TEXT NOT NULL, `name` TEXT NOT NULL, `isPickUp` INTEGER NOT NULL, `isDropOff` INTEGER NOT NULL, `journeyStopId` TEXT NOT NULL, `seatsAvailable` INTEGER NOT NULL, `arrivalTime` INTEGER, `departureTime` INTEGER, `description` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `realArrivalTime` TEXT, `realDepartureTime` TEXT, `journeyVehicleVersion` INTEGER, `syncState` TEXT NOT NULL, `passengerCounter` INTEGER, `loopId` TEXT, `geoFenceEnterTime` TEXT, `geoFenceExitTime` TEXT, `geoFencePolygon` TEXT NOT NULL DEFAULT 'POLYGON((0 0, 0 0, 0 0, 0 0, 0 0))', `ridersBoarded` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // location is keyed by name, so a second row with an existing name conflicts with the
        // first. latitude and longitude are TEXT here, unlike the REAL lat and lon of stop.
        // Comparisons on them are therefore textual: '51.5' and '51.50' are different values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`name` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `driverDescription` TEXT NOT NULL, `locationPolygon` TEXT NOT NULL DEFAULT 'POLYGON((0 0, 0 0, 0 0, 0 0, 0 0))', PRIMARY KEY(`name`))")
        // passenger is keyed by travelPlanId alone, so a travel plan has at most one row even
        // across journeyVehicleIds. riderId, boardedAt and unboardedAt may be null, while qrCode
        // and both vehicle stop ids must be present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `passenger` (`travelPlanId` TEXT NOT NULL, `journeyVehicleId` TEXT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `passengerTypeId` TEXT NOT NULL, `passengerTypeName` TEXT NOT NULL, `notTraveling` INTEGER NOT NULL, `boardingVehicleStopId` TEXT NOT NULL, `dropOffVehicleStopId` TEXT NOT NULL, `boardedAt` TEXT, `unboardedAt` TEXT, `qrCode` TEXT NOT NULL, `riderId` TEXT, `safeguardMode` TEXT NOT NULL, `riderBirthDate` TEXT, `compulsoryScan` INTEGER NOT NULL, `juniorityAgeThreshold` INTEGER NOT NULL, `journeyType` TEXT NOT NULL, `linkedBadges` TEXT, `specialAttentionTags` TEXT NOT NULL, `specialAttentionNote` TEXT, PRIMARY KEY(`travelPlanId`))")
        // passenger_selection is also keyed by travelPlanId, so each travel plan holds at most one
        // selection row. The boarded-at and unboarded-at stop ids are nullable, so a row can exist
        // before either is known.
        db.execSQL("CREATE TABLE IF NOT EXISTS `passenger_selection` (`travelPlanId` TEXT NOT NULL, `journeyVehicleId` TEXT NOT NULL, `boardedAtJourneyVehicleStopId` TEXT, `unboardedAtJourneyVehicleStopId` TEXT, `state` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `boardUnboardType` TEXT NOT NULL, PRIMARY KEY(`travelPlanId`))")
        // boarding uses an AUTOINCREMENT integer id, which SQLite never hands out twice, even
        // after rows are deleted. timestamp is INTEGER here, while boardedTime and unBoardedTime
        // are TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `boarding` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `journeyVehicleId` TEXT NOT NULL, `boardedAt` TEXT, `unBoardedAt` TEXT, `boardedTime` TEXT, `unBoardedTime` TEXT, `journeyVehicleStopId` TEXT NOT NULL, `travelPlanId` TEXT, `riderId` TEXT, `boardingState` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `boardingType` TEXT NOT NULL, `syncState` TEXT NOT NULL, `boardType` TEXT, `unboardType` TEXT)")
        // purchase has a composite key ordered riderId then productId. One rider can hold many
        // products and one product many riders, but each (riderId, productId) pair appears once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase` (`productId` TEXT NOT NULL, `userId` TEXT NOT NULL, `riderId` TEXT NOT NULL, `riderName` TEXT NOT NULL, `passengerTypeName` TEXT NOT NULL, `travelPassType` TEXT NOT NULL, `remainingRides` INTEGER, `unlimitedToDate` TEXT, `boardingTime` TEXT NOT NULL, `linkedBadges` TEXT NOT NULL, `specialAttentionTags` TEXT NOT NULL, `specialAttentionNote` TEXT, PRIMARY KEY(`riderId`, `productId`))")
        // This unique index covers the same two columns in the same order as the primary key.
        // onValidateSchema expects it by exact name, so a file without it fails the purchase
        // check.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_purchase_riderId_productId` ON `purchase` (`riderId`, `productId`)")
        // deviceLocation also uses an AUTOINCREMENT id. phoneNumber and phonePrefix have INTEGER
        // type, so a numeric-looking text such as '0123' is stored as the number 123.
        // phoneCountryCode, latitude, longitude and heading stay TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `deviceLocation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneCountryCode` TEXT NOT NULL, `phonePrefix` INTEGER NOT NULL, `phoneNumber` INTEGER NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `heading` TEXT NOT NULL, `accuracy` REAL NOT NULL, `osVersion` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `locationTime` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `speed` REAL NOT NULL)")
        // Unique across latitude, longitude and locationTime, compared as stored. Two fixes with
        // identical coordinate text and the same locationTime cannot both be kept. What happens to
        // the second depends on the conflict strategy of the DAO insert that writes it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_deviceLocation_latitude_longitude_locationTime` ON `deviceLocation` (`latitude`, `longitude`, `locationTime`)")
        // productPurchaseUpdates keeps one lastUpdate value per productId, since productId is the
        // whole key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `productPurchaseUpdates` (`productId` TEXT NOT NULL, `lastUpdate` INTEGER NOT NULL, PRIMARY KEY(`productId`))")
        // driver_break is keyed by breakId. endDate is its only nullable column, so a row can
        // exist with a start and no end. The start and the end each carry their own sync state
        // column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `driver_break` (`breakId` TEXT NOT NULL, `journeyVehicleId` TEXT NOT NULL, `driverId` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER, `breakState` TEXT NOT NULL, `startSyncState` TEXT NOT NULL, `endSyncState` TEXT NOT NULL, PRIMARY KEY(`breakId`))")
        // trip_completion allows a single row per journeyVehicleId, since that column is the whole
        // key. Writing a second completion for the same vehicle journey conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trip_completion` (`journeyVehicleId` TEXT NOT NULL, `journeyVehicleStopId` TEXT NOT NULL, `completedType` TEXT NOT NULL, `completedOn` INTEGER NOT NULL, PRIMARY KEY(`journeyVehicleId`))")
        // geofence rows are keyed by journeyVehicleStopId, one per vehicle stop. preEntryTime and
        // preExitTime are nullable INTEGER values, while cancelled is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `geofence` (`journeyVehicleStopId` TEXT NOT NULL, `journeyVehicleId` TEXT NOT NULL, `preEntryTime` INTEGER, `preExitTime` INTEGER, `cancelled` INTEGER NOT NULL, PRIMARY KEY(`journeyVehicleStopId`))")
        // request rows are keyed by a text id. body may be null, while url, method, retryCount and
        // timestamp are required on every row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `request` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `body` TEXT, `method` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table is Room's own bookkeeping table. It is created here but is not listed
        // in dropAllTables, the invalidation tracker or clearAllTables, so those operations leave
        // it alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under a fixed id that holds the identity hash. On
        // each open, RoomOpenHelper compares the stored value with the hashes passed to it below.
        // A mismatch at the same version stops the open with an error instead of running queries
        // against an unknown schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6752b292d03eac6109f6a36feaf2ff5')")
      }

      // Called by RoomOpenHelper when it falls back to a destructive migration, just before
      // createAllTables rebuilds the schema. Every row in the fourteen tables is lost. IF EXISTS
      // lets the drops succeed even when some tables were never created in the old file.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // No table declares a foreign key, so the drop order has no effect on whether the drops
        // succeed.
        db.execSQL("DROP TABLE IF EXISTS `user`")
        db.execSQL("DROP TABLE IF EXISTS `job`")
        db.execSQL("DROP TABLE IF EXISTS `stop`")
        db.execSQL("DROP TABLE IF EXISTS `location`")
        db.execSQL("DROP TABLE IF EXISTS `passenger`")
        db.execSQL("DROP TABLE IF EXISTS `passenger_selection`")
        db.execSQL("DROP TABLE IF EXISTS `boarding`")
        db.execSQL("DROP TABLE IF EXISTS `purchase`")
        db.execSQL("DROP TABLE IF EXISTS `deviceLocation`")
        db.execSQL("DROP TABLE IF EXISTS `productPurchaseUpdates`")
        db.execSQL("DROP TABLE IF EXISTS `driver_break`")
        db.execSQL("DROP TABLE IF EXISTS `trip_completion`")
        db.execSQL("DROP TABLE IF EXISTS `geofence`")
        db.execSQL("DROP TABLE IF EXISTS `request`")
        // The callback list is read once into a local, so the value checked for null is the one
        // iterated. Callbacks hear about the destructive migration only after every table is gone.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs on a brand-new database after createAllTables, and forwards onCreate to each builder
      // callback. Seeding code in a callback therefore finds all fourteen tables already present
      // and empty.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Storing the connection in mDatabase comes first because the invalidation tracker and the
        // DAOs reach the database through it. The callbacks below may already issue queries.
        mDatabase = db
        // Prepares the tracker's bookkeeping on this connection before the callbacks run, so
        // changes a callback makes are seen by observers.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Before migrations run, Room's FTS sync triggers are removed, so a migration step that
      // alters tables does not fire them. None of the tables created here is an FTS table.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Does nothing, so a successful migration adds no extra step here.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares the schema the entities expect with what the file contains, one table at a time,
      // in createAllTables order. It returns a failed result for the first table that differs,
      // carrying the expected and found descriptions, and later tables are not checked. Only when
      // all fourteen match does it return a valid result. RoomOpenHelper calls it after creation
      // and after migrations.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Capacity 11 matches the eleven columns of user: id, driverId, email, authToken,
        // recoveryPassword, firstname, lastname, verifiedNumber, prefix, number and countryCode.
        val _columnsUser: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        // Each Column gives name, declared type, notNull, primary-key position and default value.
        // Position 1 marks the single key column and 0 a non-key column. The last argument records
        // that the entry comes from the entity rather than from the file.
        _columnsUser.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("driverId", TableInfo.Column("driverId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("email", TableInfo.Column("email", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("authToken", TableInfo.Column("authToken", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("recoveryPassword", TableInfo.Column("recoveryPassword", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("firstname", TableInfo.Column("firstname", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("lastname", TableInfo.Column("lastname", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("verifiedNumber", TableInfo.Column("verifiedNumber", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("prefix", TableInfo.Column("prefix", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("number", TableInfo.Column("number", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("countryCode", TableInfo.Column("countryCode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // user expects no foreign keys and no indices, so a foreign key or index added to the live
        // table makes the comparison fail.
        val _foreignKeysUser: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUser: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        // Combines the expected name, columns, foreign keys and indices into one description,
        // which is compared as a whole.
        val _infoUser: TableInfo = TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser)
        val _existingUser: TableInfo = TableInfo.read(db, "user")
        // equals compares table name, columns, foreign keys and indices. A single column with a
        // different type, nullability or key position is enough to fail.
        if (!_infoUser.equals(_existingUser)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions. RoomOpenHelper puts this message in the error it raises for an invalid
          // result. trimMargin strips each line up to and including its leading bar.
          return RoomOpenHelper.ValidationResult(false, """
              |user(co.meldelia.data.model.UserEntity).
              | Expected:
              |""".trimMargin() + _infoUser + """
              |
              | Found:
              |""".trimMargin() + _existingUser)
        }
        // Capacity 99 is the job column count: 48 own columns, 24 firstStop and 24 lastStop
        // columns, and 3 businessPhoneNumber columns.
        val _columnsJob: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(99)
        // journeyVehicleId is key position 1, matching PRIMARY KEY(journeyVehicleId) in
        // createAllTables.
        _columnsJob.put("journeyVehicleId", TableInfo.Column("journeyVehicleId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("idHash", TableInfo.Column("idHash", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("journeyId", TableInfo.Column("journeyId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("journeyGroupId", TableInfo.Column("journeyGroupId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("departureDate", TableInfo.Column("departureDate", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("arrivalDate", TableInfo.Column("arrivalDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("supplierId", TableInfo.Column("supplierId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("supplierName", TableInfo.Column("supplierName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("registrationNumber", TableInfo.Column("registrationNumber", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("vehicleType", TableInfo.Column("vehicleType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("jobSheetSent", TableInfo.Column("jobSheetSent", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("driverName", TableInfo.Column("driverName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("wayStatus", TableInfo.Column("wayStatus", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("currentStop", TableInfo.Column("currentStop", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("nextStop", TableInfo.Column("nextStop", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("driver_link", TableInfo.Column("driver_link", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("seats", TableInfo.Column("seats", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("seatsOnSale", TableInfo.Column("seatsOnSale", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("vehicleId", TableInfo.Column("vehicleId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("driverId", TableInfo.Column("driverId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("vehicleDescription", TableInfo.Column("vehicleDescription", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("journeyVehicleVersion", TableInfo.Column("journeyVehicleVersion", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("marketId", TableInfo.Column("marketId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("isShuttle", TableInfo.Column("isShuttle", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("productId", TableInfo.Column("productId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("isScanToBoard", TableInfo.Column("isScanToBoard", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("purchasesSince", TableInfo.Column("purchasesSince", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("forceDisembark", TableInfo.Column("forceDisembark", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("businessName", TableInfo.Column("businessName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("businessEmail", TableInfo.Column("businessEmail", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("isUts", TableInfo.Column("isUts", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("loopIndex", TableInfo.Column("loopIndex", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("driverInstructions", TableInfo.Column("driverInstructions", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("journeyEndTime", TableInfo.Column("journeyEndTime", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("programName", TableInfo.Column("programName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("programId", TableInfo.Column("programId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("vertical", TableInfo.Column("vertical", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("routeName", TableInfo.Column("routeName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("isLoop", TableInfo.Column("isLoop", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("endTripEarlyAllowed", TableInfo.Column("endTripEarlyAllowed", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("journeyType", TableInfo.Column("journeyType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("tripStartedDateTime", TableInfo.Column("tripStartedDateTime", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("driverprefix", TableInfo.Column("driverprefix", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("drivernumber", TableInfo.Column("drivernumber", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("drivercountryCode", TableInfo.Column("drivercountryCode", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("helpLineprefix", TableInfo.Column("helpLineprefix", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("helpLinenumber", TableInfo.Column("helpLinenumber", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("helpLinecountryCode", TableInfo.Column("helpLinecountryCode", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // The 24 firstStop columns repeat the stop table's columns one for one, with a firstStop
        // prefix and the same order, types and nullability.
        _columnsJob.put("firstStopid", TableInfo.Column("firstStopid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStoploopIndex", TableInfo.Column("firstStoploopIndex", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopstopId", TableInfo.Column("firstStopstopId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopjourneyVehicleId", TableInfo.Column("firstStopjourneyVehicleId",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopname", TableInfo.Column("firstStopname", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopisPickUp", TableInfo.Column("firstStopisPickUp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopisDropOff", TableInfo.Column("firstStopisDropOff", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopjourneyStopId", TableInfo.Column("firstStopjourneyStopId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopseatsAvailable", TableInfo.Column("firstStopseatsAvailable",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStoparrivalTime", TableInfo.Column("firstStoparrivalTime", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopdepartureTime", TableInfo.Column("firstStopdepartureTime",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopdescription", TableInfo.Column("firstStopdescription", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStoplat", TableInfo.Column("firstStoplat", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStoplon", TableInfo.Column("firstStoplon", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStoprealArrivalTime", TableInfo.Column("firstStoprealArrivalTime",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStoprealDepartureTime", TableInfo.Column("firstStoprealDepartureTime",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopjourneyVehicleVersion",
            TableInfo.Column("firstStopjourneyVehicleVersion", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopsyncState", TableInfo.Column("firstStopsyncState", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStoppassengerCounter", TableInfo.Column("firstStoppassengerCounter",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStoploopId", TableInfo.Column("firstStoploopId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopgeoFenceEnterTime", TableInfo.Column("firstStopgeoFenceEnterTime",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopgeoFenceExitTime", TableInfo.Column("firstStopgeoFenceExitTime",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default string, quotes included, matches the DEFAULT clause in createAllTables. The
        // same literal appears for lastStopgeoFencePolygon, stop.geoFencePolygon and
        // location.locationPolygon.
        _columnsJob.put("firstStopgeoFencePolygon", TableInfo.Column("firstStopgeoFencePolygon",
            "TEXT", true, 0, "'POLYGON((0 0, 0 0, 0 0, 0 0, 0 0))'", TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("firstStopridersBoarded", TableInfo.Column("firstStopridersBoarded", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The lastStop columns follow the same 24-column stop layout under a lastStop prefix,
        // including the NOT NULL lat, lon and polygon.
        _columnsJob.put("lastStopid", TableInfo.Column("lastStopid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStoploopIndex", TableInfo.Column("lastStoploopIndex", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopstopId", TableInfo.Column("lastStopstopId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopjourneyVehicleId", TableInfo.Column("lastStopjourneyVehicleId",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopname", TableInfo.Column("lastStopname", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopisPickUp", TableInfo.Column("lastStopisPickUp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopisDropOff", TableInfo.Column("lastStopisDropOff", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopjourneyStopId", TableInfo.Column("lastStopjourneyStopId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopseatsAvailable", TableInfo.Column("lastStopseatsAvailable", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStoparrivalTime", TableInfo.Column("lastStoparrivalTime", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopdepartureTime", TableInfo.Column("lastStopdepartureTime", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopdescription", TableInfo.Column("lastStopdescription", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStoplat", TableInfo.Column("lastStoplat", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStoplon", TableInfo.Column("lastStoplon", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStoprealArrivalTime", TableInfo.Column("lastStoprealArrivalTime", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStoprealDepartureTime", TableInfo.Column("lastStoprealDepartureTime",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopjourneyVehicleVersion",
            TableInfo.Column("lastStopjourneyVehicleVersion", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopsyncState", TableInfo.Column("lastStopsyncState", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStoppassengerCounter", TableInfo.Column("lastStoppassengerCounter",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStoploopId", TableInfo.Column("lastStoploopId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopgeoFenceEnterTime", TableInfo.Column("lastStopgeoFenceEnterTime",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopgeoFenceExitTime", TableInfo.Column("lastStopgeoFenceExitTime",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopgeoFencePolygon", TableInfo.Column("lastStopgeoFencePolygon", "TEXT",
            true, 0, "'POLYGON((0 0, 0 0, 0 0, 0 0, 0 0))'", TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("lastStopridersBoarded", TableInfo.Column("lastStopridersBoarded", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The three businessPhoneNumber columns close the job table. All are nullable, so a job
        // can be stored with none of them set.
        _columnsJob.put("businessPhoneNumberprefix",
            TableInfo.Column("businessPhoneNumberprefix", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("businessPhoneNumbernumber",
            TableInfo.Column("businessPhoneNumbernumber", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJob.put("businessPhoneNumbercountryCode",
            TableInfo.Column("businessPhoneNumbercountryCode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysJob: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesJob: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoJob: TableInfo = TableInfo("job", _columnsJob, _foreignKeysJob, _indicesJob)
        val _existingJob: TableInfo = TableInfo.read(db, "job")
        if (!_infoJob.equals(_existingJob)) {
          return RoomOpenHelper.ValidationResult(false, """
              |job(co.meldelia.data.model.JobEntity).
              | Expected:
              |""".trimMargin() + _infoJob + """
              |
              | Found:
              |""".trimMargin() + _existingJob)
        }
        // Capacity 24 is the stop column count, the same layout that appears twice inside job
        // under prefixes.
        val _columnsStop: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(24)
        _columnsStop.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("loopIndex", TableInfo.Column("loopIndex", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("stopId", TableInfo.Column("stopId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("journeyVehicleId", TableInfo.Column("journeyVehicleId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("isPickUp", TableInfo.Column("isPickUp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("isDropOff", TableInfo.Column("isDropOff", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("journeyStopId", TableInfo.Column("journeyStopId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("seatsAvailable", TableInfo.Column("seatsAvailable", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("arrivalTime", TableInfo.Column("arrivalTime", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("departureTime", TableInfo.Column("departureTime", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("lat", TableInfo.Column("lat", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("lon", TableInfo.Column("lon", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("realArrivalTime", TableInfo.Column("realArrivalTime", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("realDepartureTime", TableInfo.Column("realDepartureTime", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("journeyVehicleVersion", TableInfo.Column("journeyVehicleVersion", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("syncState", TableInfo.Column("syncState", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("passengerCounter", TableInfo.Column("passengerCounter", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("loopId", TableInfo.Column("loopId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("geoFenceEnterTime", TableInfo.Column("geoFenceEnterTime", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("geoFenceExitTime", TableInfo.Column("geoFenceExitTime", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // geoFencePolygon is the only stop column with a default. Because it is also NOT NULL, the
        // default fills it on any insert that leaves it out.
        _columnsStop.put("geoFencePolygon", TableInfo.Column("geoFencePolygon", "TEXT", true, 0,
            "'POLYGON((0 0, 0 0, 0 0, 0 0, 0 0))'", TableInfo.CREATED_FROM_ENTITY))
        _columnsStop.put("ridersBoarded", TableInfo.Column("ridersBoarded", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStop: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStop: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoStop: TableInfo = TableInfo("stop", _columnsStop, _foreignKeysStop, _indicesStop)
        val _existingStop: TableInfo = TableInfo.read(db, "stop")
        if (!_infoStop.equals(_existingStop)) {
          return RoomOpenHelper.ValidationResult(false, """
              |stop(co.meldelia.data.model.StopEntity).
              | Expected:
              |""".trimMargin() + _infoStop + """
              |
              | Found:
              |""".trimMargin() + _existingStop)
        }
        // location has five columns, keyed by name at position 1. Its polygon column carries the
        // same default literal as the stop polygons.
        val _columnsLocation: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsLocation.put("name", TableInfo.Column("name", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocation.put("latitude", TableInfo.Column("latitude", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocation.put("longitude", TableInfo.Column("longitude", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocation.put("driverDescription", TableInfo.Column("driverDescription", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocation.put("locationPolygon", TableInfo.Column("locationPolygon", "TEXT", true, 0,
            "'POLYGON((0 0, 0 0, 0 0, 0 0, 0 0))'", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocation: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLocation: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoLocation: TableInfo = TableInfo("location", _columnsLocation, _foreignKeysLocation,
            _indicesLocation)
        val _existingLocation: TableInfo = TableInfo.read(db, "location")
        if (!_infoLocation.equals(_existingLocation)) {
          return RoomOpenHelper.ValidationResult(false, """
              |location(co.meldelia.data.model.LocationEntity).
              | Expected:
              |""".trimMargin() + _infoLocation + """
              |
              | Found:
              |""".trimMargin() + _existingLocation)
        }
        // Capacity 21 is the passenger column count. No indices are expected, so an index added to
        // the live table would fail this check.
        val _columnsPassenger: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(21)
        _columnsPassenger.put("travelPlanId", TableInfo.Column("travelPlanId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("journeyVehicleId", TableInfo.Column("journeyVehicleId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("passengerTypeId", TableInfo.Column("passengerTypeId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("passengerTypeName", TableInfo.Column("passengerTypeName", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("notTraveling", TableInfo.Column("notTraveling", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("boardingVehicleStopId",
            TableInfo.Column("boardingVehicleStopId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("dropOffVehicleStopId", TableInfo.Column("dropOffVehicleStopId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("boardedAt", TableInfo.Column("boardedAt", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("unboardedAt", TableInfo.Column("unboardedAt", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("qrCode", TableInfo.Column("qrCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // riderId is nullable in passenger but NOT NULL and part of the key in purchase. A
        // passenger row with a null riderId can never equal a purchase riderId in SQL, because
        // null compares as unknown.
        _columnsPassenger.put("riderId", TableInfo.Column("riderId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("safeguardMode", TableInfo.Column("safeguardMode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("riderBirthDate", TableInfo.Column("riderBirthDate", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("compulsoryScan", TableInfo.Column("compulsoryScan", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("juniorityAgeThreshold",
            TableInfo.Column("juniorityAgeThreshold", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("journeyType", TableInfo.Column("journeyType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // linkedBadges is nullable here but NOT NULL in purchase, so the same column name follows
        // different rules in the two tables.
        _columnsPassenger.put("linkedBadges", TableInfo.Column("linkedBadges", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("specialAttentionTags", TableInfo.Column("specialAttentionTags", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassenger.put("specialAttentionNote", TableInfo.Column("specialAttentionNote", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPassenger: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPassenger: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPassenger: TableInfo = TableInfo("passenger", _columnsPassenger,
            _foreignKeysPassenger, _indicesPassenger)
        val _existingPassenger: TableInfo = TableInfo.read(db, "passenger")
        if (!_infoPassenger.equals(_existingPassenger)) {
          return RoomOpenHelper.ValidationResult(false, """
              |passenger(co.meldelia.data.model.PassengerEntity).
              | Expected:
              |""".trimMargin() + _infoPassenger + """
              |
              | Found:
              |""".trimMargin() + _existingPassenger)
        }
        // passenger_selection has seven columns. Only the string passed to TableInfo and to read
        // has to equal the SQL table name with its underscore; the local variable names do not
        // matter.
        val _columnsPassengerSelection: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(7)
        _columnsPassengerSelection.put("travelPlanId", TableInfo.Column("travelPlanId", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerSelection.put("journeyVehicleId", TableInfo.Column("journeyVehicleId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerSelection.put("boardedAtJourneyVehicleStopId",
            TableInfo.Column("boardedAtJourneyVehicleStopId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerSelection.put("unboardedAtJourneyVehicleStopId",
            TableInfo.Column("unboardedAtJourneyVehicleStopId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerSelection.put("state", TableInfo.Column("state", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerSelection.put("timestamp", TableInfo.Column("timestamp", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerSelection.put("boardUnboardType",
            TableInfo.Column("boardUnboardType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPassengerSelection: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPassengerSelection: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPassengerSelection: TableInfo = TableInfo("passenger_selection",
            _columnsPassengerSelection, _foreignKeysPassengerSelection,
            _indicesPassengerSelection)
        val _existingPassengerSelection: TableInfo = TableInfo.read(db, "passenger_selection")
        if (!_infoPassengerSelection.equals(_existingPassengerSelection)) {
          return RoomOpenHelper.ValidationResult(false, """
              |passenger_selection(co.meldelia.data.model.PassengerSelection).
              | Expected:
              |""".trimMargin() + _infoPassengerSelection + """
              |
              | Found:
              |""".trimMargin() + _existingPassengerSelection)
        }
        // boarding has fifteen columns keyed by its INTEGER id at position 1. TableInfo records no
        // AUTOINCREMENT flag, so that part of the definition is not compared here.
        val _columnsBoarding: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
        _columnsBoarding.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("journeyVehicleId", TableInfo.Column("journeyVehicleId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("boardedAt", TableInfo.Column("boardedAt", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("unBoardedAt", TableInfo.Column("unBoardedAt", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("boardedTime", TableInfo.Column("boardedTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("unBoardedTime", TableInfo.Column("unBoardedTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("journeyVehicleStopId", TableInfo.Column("journeyVehicleStopId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("travelPlanId", TableInfo.Column("travelPlanId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("riderId", TableInfo.Column("riderId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("boardingState", TableInfo.Column("boardingState", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("boardingType", TableInfo.Column("boardingType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("syncState", TableInfo.Column("syncState", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("boardType", TableInfo.Column("boardType", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBoarding.put("unboardType", TableInfo.Column("unboardType", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBoarding: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBoarding: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBoarding: TableInfo = TableInfo("boarding", _columnsBoarding, _foreignKeysBoarding,
            _indicesBoarding)
        val _existingBoarding: TableInfo = TableInfo.read(db, "boarding")
        if (!_infoBoarding.equals(_existingBoarding)) {
          return RoomOpenHelper.ValidationResult(false, """
              |boarding(co.meldelia.data.model.BoardingEntity).
              | Expected:
              |""".trimMargin() + _infoBoarding + """
              |
              | Found:
              |""".trimMargin() + _existingBoarding)
        }
        // purchase is the only table with a two-column key. Key order comes from the positions
        // given in each Column, not from the order of the put calls.
        val _columnsPurchase: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        // productId is key position 2 and riderId is position 1 below, matching PRIMARY
        // KEY(riderId, productId). Swapping the two numbers would describe PRIMARY KEY(productId,
        // riderId) and fail against the file.
        _columnsPurchase.put("productId", TableInfo.Column("productId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchase.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchase.put("riderId", TableInfo.Column("riderId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchase.put("riderName", TableInfo.Column("riderName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchase.put("passengerTypeName", TableInfo.Column("passengerTypeName", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchase.put("travelPassType", TableInfo.Column("travelPassType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchase.put("remainingRides", TableInfo.Column("remainingRides", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchase.put("unlimitedToDate", TableInfo.Column("unlimitedToDate", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchase.put("boardingTime", TableInfo.Column("boardingTime", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchase.put("linkedBadges", TableInfo.Column("linkedBadges", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchase.put("specialAttentionTags", TableInfo.Column("specialAttentionTags", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchase.put("specialAttentionNote", TableInfo.Column("specialAttentionNote", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPurchase: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPurchase: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The expected index is unique and covers riderId then productId, both ascending. Its
        // name, uniqueness, column order and sort orders all have to match the index made in
        // createAllTables.
        _indicesPurchase.add(TableInfo.Index("index_purchase_riderId_productId", true, listOf("riderId", "productId"), listOf("ASC", "ASC")))
        val _infoPurchase: TableInfo = TableInfo("purchase", _columnsPurchase, _foreignKeysPurchase,
            _indicesPurchase)
        val _existingPurchase: TableInfo = TableInfo.read(db, "purchase")
        if (!_infoPurchase.equals(_existingPurchase)) {
          return RoomOpenHelper.ValidationResult(false, """
              |purchase(co.meldelia.data.model.PurchaseEntity).
              | Expected:
              |""".trimMargin() + _infoPurchase + """
              |
              | Found:
              |""".trimMargin() + _existingPurchase)
        }
        // Capacity 13 is the deviceLocation column count, from id through speed.
        val _columnsDeviceLocation: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(13)
        _columnsDeviceLocation.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceLocation.put("phoneCountryCode", TableInfo.Column("phoneCountryCode", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceLocation.put("phonePrefix", TableInfo.Column("phonePrefix", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // phoneNumber is checked as INTEGER. SQLite cannot change a column's type in place, so
        // moving this column to TEXT needs a migration that rebuilds the table.
        _columnsDeviceLocation.put("phoneNumber", TableInfo.Column("phoneNumber", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceLocation.put("latitude", TableInfo.Column("latitude", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceLocation.put("longitude", TableInfo.Column("longitude", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceLocation.put("heading", TableInfo.Column("heading", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceLocation.put("accuracy", TableInfo.Column("accuracy", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceLocation.put("osVersion", TableInfo.Column("osVersion", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceLocation.put("appVersion", TableInfo.Column("appVersion", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceLocation.put("locationTime", TableInfo.Column("locationTime", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceLocation.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceLocation.put("speed", TableInfo.Column("speed", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeviceLocation: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDeviceLocation: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The unique index is expected over latitude, longitude and locationTime in that order,
        // each ascending, under the exact name created earlier.
        _indicesDeviceLocation.add(TableInfo.Index("index_deviceLocation_latitude_longitude_locationTime", true, listOf("latitude", "longitude", "locationTime"), listOf("ASC", "ASC", "ASC")))
        val _infoDeviceLocation: TableInfo = TableInfo("deviceLocation", _columnsDeviceLocation,
            _foreignKeysDeviceLocation, _indicesDeviceLocation)
        val _existingDeviceLocation: TableInfo = TableInfo.read(db, "deviceLocation")
        if (!_infoDeviceLocation.equals(_existingDeviceLocation)) {
          return RoomOpenHelper.ValidationResult(false, """
              |deviceLocation(co.meldelia.data.model.DeviceLocationEntity).
              | Expected:
              |""".trimMargin() + _infoDeviceLocation + """
              |
              | Found:
              |""".trimMargin() + _existingDeviceLocation)
        }
        // productPurchaseUpdates has two columns: productId as the key and the required
        // lastUpdate.
        val _columnsProductPurchaseUpdates: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsProductPurchaseUpdates.put("productId", TableInfo.Column("productId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductPurchaseUpdates.put("lastUpdate", TableInfo.Column("lastUpdate", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProductPurchaseUpdates: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesProductPurchaseUpdates: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoProductPurchaseUpdates: TableInfo = TableInfo("productPurchaseUpdates",
            _columnsProductPurchaseUpdates, _foreignKeysProductPurchaseUpdates,
            _indicesProductPurchaseUpdates)
        val _existingProductPurchaseUpdates: TableInfo = TableInfo.read(db, "productPurchaseUpdates")
        if (!_infoProductPurchaseUpdates.equals(_existingProductPurchaseUpdates)) {
          return RoomOpenHelper.ValidationResult(false, """
              |productPurchaseUpdates(co.meldelia.data.model.ProductPurchaseUpdateEntity).
              | Expected:
              |""".trimMargin() + _infoProductPurchaseUpdates + """
              |
              | Found:
              |""".trimMargin() + _existingProductPurchaseUpdates)
        }
        // driver_break has eight columns keyed by breakId at position 1.
        val _columnsDriverBreak: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(8)
        _columnsDriverBreak.put("breakId", TableInfo.Column("breakId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverBreak.put("journeyVehicleId", TableInfo.Column("journeyVehicleId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverBreak.put("driverId", TableInfo.Column("driverId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverBreak.put("startDate", TableInfo.Column("startDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // endDate is the only nullable column in driver_break, which is what lets a row exist
        // without an end time.
        _columnsDriverBreak.put("endDate", TableInfo.Column("endDate", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverBreak.put("breakState", TableInfo.Column("breakState", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverBreak.put("startSyncState", TableInfo.Column("startSyncState", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverBreak.put("endSyncState", TableInfo.Column("endSyncState", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDriverBreak: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDriverBreak: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDriverBreak: TableInfo = TableInfo("driver_break", _columnsDriverBreak,
            _foreignKeysDriverBreak, _indicesDriverBreak)
        val _existingDriverBreak: TableInfo = TableInfo.read(db, "driver_break")
        if (!_infoDriverBreak.equals(_existingDriverBreak)) {
          return RoomOpenHelper.ValidationResult(false, """
              |driver_break(co.meldelia.data.model.DriverBreakEntity).
              | Expected:
              |""".trimMargin() + _infoDriverBreak + """
              |
              | Found:
              |""".trimMargin() + _existingDriverBreak)
        }
        // trip_completion has four columns, all NOT NULL, keyed by journeyVehicleId.
        val _columnsTripCompletion: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsTripCompletion.put("journeyVehicleId", TableInfo.Column("journeyVehicleId", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTripCompletion.put("journeyVehicleStopId", TableInfo.Column("journeyVehicleStopId",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTripCompletion.put("completedType", TableInfo.Column("completedType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTripCompletion.put("completedOn", TableInfo.Column("completedOn", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTripCompletion: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTripCompletion: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTripCompletion: TableInfo = TableInfo("trip_completion", _columnsTripCompletion,
            _foreignKeysTripCompletion, _indicesTripCompletion)
        val _existingTripCompletion: TableInfo = TableInfo.read(db, "trip_completion")
        if (!_infoTripCompletion.equals(_existingTripCompletion)) {
          return RoomOpenHelper.ValidationResult(false, """
              |trip_completion(co.meldelia.data.model.TripCompletionEntity).
              | Expected:
              |""".trimMargin() + _infoTripCompletion + """
              |
              | Found:
              |""".trimMargin() + _existingTripCompletion)
        }
        // geofence has five columns keyed by journeyVehicleStopId. Only the two time columns may
        // be null.
        val _columnsGeofence: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsGeofence.put("journeyVehicleStopId", TableInfo.Column("journeyVehicleStopId", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofence.put("journeyVehicleId", TableInfo.Column("journeyVehicleId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofence.put("preEntryTime", TableInfo.Column("preEntryTime", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofence.put("preExitTime", TableInfo.Column("preExitTime", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofence.put("cancelled", TableInfo.Column("cancelled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGeofence: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGeofence: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoGeofence: TableInfo = TableInfo("geofence", _columnsGeofence, _foreignKeysGeofence,
            _indicesGeofence)
        val _existingGeofence: TableInfo = TableInfo.read(db, "geofence")
        if (!_infoGeofence.equals(_existingGeofence)) {
          return RoomOpenHelper.ValidationResult(false, """
              |geofence(co.meldelia.data.model.GeofenceEntity).
              | Expected:
              |""".trimMargin() + _infoGeofence + """
              |
              | Found:
              |""".trimMargin() + _existingGeofence)
        }
        // request has six columns keyed by a text id.
        val _columnsRequest: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsRequest.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRequest.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRequest.put("body", TableInfo.Column("body", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRequest.put("method", TableInfo.Column("method", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // retryCount is a required INTEGER, so every stored request carries a count, starting from
        // whatever value its insert supplies.
        _columnsRequest.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRequest.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRequest: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRequest: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRequest: TableInfo = TableInfo("request", _columnsRequest, _foreignKeysRequest,
            _indicesRequest)
        val _existingRequest: TableInfo = TableInfo.read(db, "request")
        if (!_infoRequest.equals(_existingRequest)) {
          return RoomOpenHelper.ValidationResult(false, """
              |request(co.meldelia.data.model.RequestEntity).
              | Expected:
              |""".trimMargin() + _infoRequest + """
              |
              | Found:
              |""".trimMargin() + _existingRequest)
        }
        // This point is reached only if every table check above passed. The null message is never
        // shown for a valid result.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "d6752b292d03eac6109f6a36feaf2ff5", "32b766fe7425f913466ca3e3159d2746")
    // The SQLite configuration takes the context and file name from the builder's
    // DatabaseConfiguration and attaches RoomOpenHelper as its callback. Create, upgrade and open
    // events from the platform therefore reach the delegate above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The helper is returned unopened. The file is opened, and the delegate runs, when a
    // connection is first requested.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists every table the tracker watches. A write through Room to one of these tables marks it
   * changed, and observable queries that read it run again. There are no FTS shadow tables and no
   * views, so both maps stay empty.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // A table left out of this list would never notify observers, even though its DAO could still
    // read and write it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "job", "stop",
        "location", "passenger", "passenger_selection", "boarding", "purchase", "deviceLocation",
        "productPurchaseUpdates", "driver_break", "trip_completion", "geofence", "request")
  }

  /**
   * Deletes every row from the fourteen tables but keeps the tables and the identity row, then
   * reclaims file space.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the builder allows main-thread queries.
    super.assertNotMainThread()
    // Uses the writable connection because every step below writes to the file.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All fourteen deletes run in one transaction. If any delete throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back, leaving every table as
      // it was.
      super.beginTransaction()
      // DELETE removes rows but keeps AUTOINCREMENT counters in sqlite_sequence. After clearing,
      // new boarding or deviceLocation ids continue from the old highest one: if the last boarding
      // id was 57, the next is 58.
      _db.execSQL("DELETE FROM `user`")
      _db.execSQL("DELETE FROM `job`")
      _db.execSQL("DELETE FROM `stop`")
      _db.execSQL("DELETE FROM `location`")
      _db.execSQL("DELETE FROM `passenger`")
      _db.execSQL("DELETE FROM `passenger_selection`")
      _db.execSQL("DELETE FROM `boarding`")
      _db.execSQL("DELETE FROM `purchase`")
      _db.execSQL("DELETE FROM `deviceLocation`")
      _db.execSQL("DELETE FROM `productPurchaseUpdates`")
      _db.execSQL("DELETE FROM `driver_break`")
      _db.execSQL("DELETE FROM `trip_completion`")
      _db.execSQL("DELETE FROM `geofence`")
      _db.execSQL("DELETE FROM `request`")
      // Marks the transaction for commit only after the last delete has succeeded.
      super.setTransactionSuccessful()
    } finally {
      // endTransaction runs whether or not a delete failed, committing on success and rolling back
      // otherwise.
      super.endTransaction()
      // A FULL write-ahead-log checkpoint copies committed pages into the main database file. The
      // returned cursor is closed at once, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in an
      // outer one. Otherwise it rebuilds the file and frees the space the deleted rows used.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO type to the type converter classes it needs. Every list is empty, so none of
   * these DAOs needs converter instances passed to the builder.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Each of the twelve DAO types gets an entry, even an empty one.
    _typeConvertersMap.put(UserDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(JobDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(PassengerDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(StopDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(DeviceLocationDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(PurchaseDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(BoardingDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(DriverBreakDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(ProductPurchaseUpdateDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(TripCompletionDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(GeofenceDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(RequestDao::class.java, emptyList<Class<*>>())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so the builder needs no auto-migration spec instances for this database.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out
        AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no auto-migrations, so every version change has to be covered by migrations added on
   * the builder or by destructive fallback.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns its lazily built DAO, so repeated calls return the same instance for as
   * long as this database object lives.
   */
  public override fun userDao(): UserDao = _userDao.value

  public override fun jobDao(): JobDao = _jobDao.value

  public override fun passengerDao(): PassengerDao = _passengerDao.value

  public override fun stopDao(): StopDao = _stopDao.value

  public override fun deviceLocationDao(): DeviceLocationDao = _deviceLocationDao.value

  public override fun purchaseDao(): PurchaseDao = _purchaseDao.value

  public override fun boardingDao(): BoardingDao = _boardingDao.value

  /**
   * These overrides omit the public modifier but are public anyway, since that is Kotlin's default
   * visibility.
   */
  override fun driverBreakDao(): DriverBreakDao = _driverBreakDao.value

  override fun productPurchaseUpdateDao(): ProductPurchaseUpdateDao = _productPurchaseUpdateDao.value

  override fun tripCompletionDao(): TripCompletionDao = _tripCompletionDao.value

  override fun geofenceDao(): GeofenceDao = _geofenceDao.value

  override fun requestDao(): RequestDao = _requestDao.value
}
