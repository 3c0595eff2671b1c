/*
 * Formats dates into the backend's timestamp string and hands parsing over to parseDateTime.
 */
package co.meldelia.core.extenstions

import co.meldelia.driversapp.Extenstions.parseDateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The backend's time form: fourteen digits in the device's zone, a space, then the zone id.
 */
fun formatTimestamp(date: Date): String {
    val timeZone = TimeZone.getDefault()
    // Locale.US keeps the digits ASCII on any device. A new SimpleDateFormat on each call avoids
    // sharing one between threads, since the class is not thread-safe.
    val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
    format.timeZone = timeZone
    return "${format.format(date)} ${timeZone.id}"
}

fun parseTimestamp(dateString: String): Date = dateString.parseDateTime()
