/*
 * Holds one job per journey vehicle in table "job". Phone numbers and the first and last stops are
 * flattened into the same row as prefixed columns.
 */
package co.meldelia.data.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import co.meldelia.core.model.JourneyType
import java.util.Date

/**
 * Each embedded object gets its own column prefix, so the driver, help-line and business phone
 * numbers can share field names without clashing, and so can firstStop and lastStop. A null phone
 * number is stored as nulls in all of its prefixed columns, and Room reads it back as null when
 * all of those columns are null. journeyVehicleId is the primary key, so a second job with the
 * same id conflicts with the stored row.
 */
@Entity(tableName = "job")
data class JobEntity(
    @PrimaryKey
    val journeyVehicleId: String,
    val idHash: String,
    val journeyId: String,
    val journeyGroupId: String,
    val departureDate: Date,
    val arrivalDate: Date,

    val supplierId: String,
    val supplierName: String,
    val registrationNumber: String?,
    val vehicleType: String,
    val jobSheetSent: String,

    val driverName: String?,
    @Embedded(prefix = "driver")
    val driverPhoneNumber: PhoneNumberEntity?,
    @Embedded(prefix = "helpLine")
    val driverHelpLine: PhoneNumberEntity?,

    val wayStatus: String,
    val currentStop: String?,
    val nextStop: String?,

    @Embedded(prefix = "firstStop")
    val firstStop: StopEntity,
    @Embedded(prefix = "lastStop")
    val lastStop: StopEntity,

    val driver_link: String,
    val seats: Int,
    val seatsOnSale: Int,
    val vehicleId: String?,
    val driverId: String?,
    val vehicleDescription: String?,
    val journeyVehicleVersion: Int?,

    val marketId: String,
    val isShuttle: Boolean,
    val productId: String,
    val isScanToBoard: Boolean,
    val purchasesSince: String?,
    val forceDisembark: Boolean,
    val businessName: String,
    @Embedded(prefix = "businessPhoneNumber")
    val businessPhoneNumber: PhoneNumberEntity?,
    val businessEmail: String?,
    val isUts: Boolean,
    val loopIndex: Int,
    val driverInstructions: String,
    val journeyEndTime: Date?,
    val programName: String?,
    val programId: String?,
    val vertical: String?,
    val routeName: String?,
    val isLoop: Boolean?,
    val endTripEarlyAllowed: Boolean,
    val journeyType: JourneyType,
    val tripStartedDateTime: String?,
)
