/*
 * Supplies Room with converters that store Date as epoch milliseconds and List<String> as a JSON
 * array string, and read both back.
 */
package co.meldelia.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import java.util.Date

object Converters {

    @TypeConverter
    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    @JvmStatic
    fun timestampToDate(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }

    @TypeConverter
    @JvmStatic
    fun stringToList(value: String?): List<String> {
        // Null, empty or whitespace-only columns read back as an empty list, never null.
        if (value.isNullOrBlank()) return emptyList()
        return try {
            Gson().fromJson(value, Array<String>::class.java)?.toList() ?: emptyList()
        } catch (e: Exception) {
            // Malformed JSON gives an empty list instead of throwing.
            emptyList()
        }
    }

    @TypeConverter
    @JvmStatic
    fun listToString(list: List<String>?): String {
        val gson = Gson()
        // A null list is written as the text null, which stringToList reads back as an empty list.
        return gson.toJson(list)
    }
}
