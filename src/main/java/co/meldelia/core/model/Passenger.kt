/*
 * Holds one passenger's place on a journey vehicle and derives boarding status from the boardedAt
 * and unboardedAt values and the boardingState selection. The age check lives in the companion so
 * it can be run against any given day, while isMinor feeds it the current clock.
 */
package co.meldelia.core.model

import co.meldelia.core.model.tags.Tag

import java.text.SimpleDateFormat
import java.util.Calendar

data class Passenger(
    val travelPlanId: String,
    val journeyVehicleId: String,
    val userId: String,
    val name: String,
    val passengerTypeId: String,
    val passengerTypeName: String,
    val notTraveling: Boolean,
    val boardingVehicleStopId: String, val dropOffVehicleStopId: String,
    val boardedAt: String?, val unboardedAt: String?,
    val boardingState: BoardingState,
    val qrCode: String,
    val safeguardMode: SafeguardMode,
    val compulsoryScan: Boolean,
    val juniorityAgeThreshold: Int,
    val riderBirthdate: String?,
    val journeyType: JourneyType,
    val riderId: String?,
    val linkedBadges: List<String>,
    val specialAttentionTags: List<Tag>,
    val specialAttentionNote: String?,
    val boardUnboardType: BoardUnboardTypeDomain?
) {
    /**
     * Boarded only while boardedAt is set and unboardedAt is still null; once unboardedAt is set,
     * the passenger counts as unboarded instead.
     */
    val boarded: Boolean
        get() = boardedAt != null && unboardedAt == null
    val unboarded: Boolean
        get() = unboardedAt != null

    val needsSpecialAttention: Boolean
        get() = specialAttentionTags.isNotEmpty()

    // First age above the junior threshold
    val minAge: Int
        get() = juniorityAgeThreshold + 1

    val selectedForBoarding: Boolean
        get() = boardingState == BoardingState.BOARDING
    val selectedForOffBoarding: Boolean
        get() = boardingState == BoardingState.DISEMBARKING

    /**
     * True only after both boardedAt and unboardedAt are set.
     */
    val ticketUsed: Boolean
        get() = boardedAt != null && unboarded
    /**
     * Reads the current time on every access, so the result can change across a birthday; a null
     * birthdate yields false.
     */
    val isMinor: Boolean
        get() = isRiderBelowMinAge(Calendar.getInstance(), riderBirthdate, minAge)

    companion object {
        fun isRiderBelowMinAge(today: Calendar, riderBirthdate: String?, minAge: Int): Boolean {
            return if (riderBirthdate == null)
                false
            else {
                riderBirthdate.split(" ")

                // Parsing stops after the date part, so a trailing time is ignored
                val formatter =
                    SimpleDateFormat("yyyy-MM-dd")
                // Throws ParseException if the text does not begin with a yyyy-MM-dd date.
                val parsed = formatter.parse(riderBirthdate)

                val birthdateCalendar = Calendar.getInstance()
                birthdateCalendar.setTime(parsed)

                val todayYear = today.get(Calendar.YEAR)
                val minorBirthYear = birthdateCalendar.get(Calendar.YEAR)

                val todayMonth = today.get(Calendar.MONTH)
                val minorBirthdateMonth = birthdateCalendar.get(Calendar.MONTH)

                val todayDay = today.get(Calendar.DAY_OF_MONTH)
                val minorBirthdate = birthdateCalendar.get(Calendar.DAY_OF_MONTH)

                var passengerMinor = 0

                // One year less while this year's birthday has not been reached yet
                if (todayMonth < minorBirthdateMonth || todayMonth == minorBirthdateMonth && todayDay < minorBirthdate) {
                    passengerMinor = todayYear - minorBirthYear -1
                }
                else{
                    passengerMinor = todayYear - minorBirthYear
                }
                // Example: a threshold of 12 gives minAge 13; a rider whose year difference is 13
                // but whose birthday is still ahead this year gets 12, so they count as a minor.
                passengerMinor < minAge
            }
        }
    }

}
