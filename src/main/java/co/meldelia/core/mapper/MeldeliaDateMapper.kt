/*
 * Parses a date string in the time zone named by its second space-separated part; null or empty
 * input gives null.
 */
package co.meldelia.core.mapper

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object MeldeliaDateMapper {
    fun parse(dateString: String?): Date? {
        if (dateString == null || dateString.isEmpty()) {
            return  null
        }

        // Input without a space has no index 1, so this throws IndexOutOfBoundsException.
        val cityCode = dateString.split(" ")[1]
        // An unrecognised zone ID yields GMT rather than an error.
        val timeZone = TimeZone.getTimeZone(cityCode)
        val meldeliaDateStringFormat = "yyyyMMddHHmmss"
        val dateFormat: DateFormat = SimpleDateFormat(meldeliaDateStringFormat)
        dateFormat.timeZone = timeZone
        return dateFormat.parse(dateString)
    }
}
