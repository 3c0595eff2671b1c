/*
 * Formats a Date as a time-of-day string only, using Android's DateUtils.
 */
package co.meldelia.driversapp.Extenstions

import android.content.Context
import android.text.format.DateUtils
import java.util.Date

fun Date.toDateTimeString(context: Context): String {
    return DateUtils.formatDateTime(context, this.time, DateUtils.FORMAT_SHOW_TIME)
}
