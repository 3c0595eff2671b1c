/*
 * Defines the Room table passenger, one row per travel plan, keyed by travelPlanId so a second row
 * with the same plan id conflicts on insert.
 */
package co.meldelia.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import co.meldelia.data.api.model.SafeguardMode

/**
 * qrCodeNumber is stored in a column named qrCode, so SQL queries must use that name; the list
 * fields need type converters registered on the database, since Room cannot put a list in a column
 * by itself.
 */
@Entity(tableName = "passenger")
data class PassengerEntity(
    @PrimaryKey
    val travelPlanId: String,
    val journeyVehicleId: String,
    val userId: String,
    val name: String,
    val passengerTypeId: String,
    val passengerTypeName: String,
    val notTraveling: Boolean,
    val boardingVehicleStopId: String,
    val dropOffVehicleStopId: String,
    val boardedAt: String?,
    val unboardedAt: String?,
    @ColumnInfo(name = "qrCode")
    val qrCodeNumber: String,
    val riderId: String?,
    val safeguardMode: SafeguardMode,
    val riderBirthDate: String?,
    val compulsoryScan: Boolean,
    val juniorityAgeThreshold: Int,
    val journeyType: JourneyType,
    val linkedBadges: List<String>?,
    val specialAttentionTags: List<String>,
    val specialAttentionNote: String?
)
