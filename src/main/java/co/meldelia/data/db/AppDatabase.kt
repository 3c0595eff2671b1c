/*
 * Declares the Room database over fourteen entity tables and exposes twelve DAO accessors through
 * which the rest of the data layer reads and writes them. Room generates the concrete subclass and
 * each DAO body, and all DAOs share one connection and transaction scope. LocationEntity and
 * PassengerSelection have tables here but no accessor of their own, so they are reached only
 * through other DAOs' queries, if at all.
 */
package co.meldelia.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import co.meldelia.data.dao.BoardingDao
import co.meldelia.data.dao.DeviceLocationDao
import co.meldelia.data.dao.DriverBreakDao
import co.meldelia.data.dao.GeofenceDao
import co.meldelia.data.dao.JobDao
import co.meldelia.data.dao.PassengerDao
import co.meldelia.data.dao.ProductPurchaseUpdateDao
import co.meldelia.data.dao.PurchaseDao
import co.meldelia.data.dao.RequestDao
import co.meldelia.data.dao.StopDao
import co.meldelia.data.dao.TripCompletionDao
import co.meldelia.data.dao.UserDao
import co.meldelia.data.model.BoardingEntity
import co.meldelia.data.model.DeviceLocationEntity
import co.meldelia.data.model.DriverBreakEntity
import co.meldelia.data.model.GeofenceEntity
import co.meldelia.data.model.JobEntity
import co.meldelia.data.model.LocationEntity
import co.meldelia.data.model.PassengerEntity
import co.meldelia.data.model.PassengerSelection
import co.meldelia.data.model.ProductPurchaseUpdateEntity
import co.meldelia.data.model.PurchaseEntity
import co.meldelia.data.model.RequestEntity
import co.meldelia.data.model.StopEntity
import co.meldelia.data.model.TripCompletionEntity
import co.meldelia.data.model.UserEntity

/**
 * The version must rise whenever an entity's columns change, since Room compares it with the
 * version stored in the file and needs a migration or fallback for each step up; exportSchema =
 * false means no schema JSON is written at build time.
 */
@Database(
    entities = [
        UserEntity::class, JobEntity::class, StopEntity::class, LocationEntity::class,
        PassengerEntity::class, PassengerSelection::class, BoardingEntity::class, PurchaseEntity::class,
        DeviceLocationEntity::class, ProductPurchaseUpdateEntity::class, DriverBreakEntity::class,
        TripCompletionEntity::class, GeofenceEntity::class, RequestEntity::class
    ],
    version = 75,
    exportSchema = false
)
/**
 * Registers Converters so entity fields typed Date or List<String> can be stored as a Long or a
 * JSON string.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun jobDao(): JobDao

    abstract fun requestDao(): RequestDao

    abstract fun tripCompletionDao(): TripCompletionDao

    abstract fun purchaseDao(): PurchaseDao

    abstract fun boardingDao(): BoardingDao

    abstract fun geofenceDao(): GeofenceDao

    abstract fun deviceLocationDao(): DeviceLocationDao

    abstract fun productPurchaseUpdateDao(): ProductPurchaseUpdateDao

    abstract fun stopDao(): StopDao

    abstract fun driverBreakDao(): DriverBreakDao

    abstract fun passengerDao(): PassengerDao

}
