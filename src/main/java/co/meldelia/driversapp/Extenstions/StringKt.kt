/*
 * Parses a "yyyyMMddHHmmss zone" string into a Date, reading the digits in the zone named after
 * the space.
 */
package co.meldelia.driversapp.Extenstions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

@Throws(ParseException::class)
fun String.parseDateTime(): Date {
    // Throws IndexOutOfBoundsException when there is no space, and an unknown zone ID falls back
    // to GMT.
    val timezone = this.split(" ")[1]
    val sdf = SimpleDateFormat("yyyyMMddHHmmss")
    sdf.timeZone = TimeZone.getTimeZone(timezone)
    // The parse reads only the leading fourteen digits and ignores the trailing zone text.
    return sdf.parse(this)
}
