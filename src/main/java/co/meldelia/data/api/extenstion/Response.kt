/*
 * Maps a failed Retrofit response to an exception. HTTP 403 always becomes AccountInUseException,
 * other 4xx statuses are resolved by the numeric code in the JSON error body, and any other status
 * throws instead of returning.
 */
package co.meldelia.data.api.extenstion

import co.meldelia.core.exception.AccountInUseException
import co.meldelia.core.exception.DriverNotFoundException
import co.meldelia.core.exception.JourneyOutOfSyncException
import co.meldelia.core.exception.NoUpcomingJobException

import java.net.HttpURLConnection

import org.json.JSONObject

import retrofit2.Response

import timber.log.Timber

fun Response<*>.toException(): Exception {
    val code = raw().code
    return when (code) {
        HttpURLConnection.HTTP_FORBIDDEN -> AccountInUseException(403, "Account in use")
        in 400..499 -> {
            try {
                val str = errorBody()?.string()
                // A null or non-JSON body, or a missing message or code field, throws inside the
                // try, and that exception is returned as the result.
                val jObject = JSONObject(str!!)
                val message = jObject.getString("message")
                val rawCode = jObject.getInt("code")
                Timber.d("Error code: $rawCode, message: $message")
                // For example, a body of {"code":1085,"message":"..."} yields a
                // NoUpcomingJobException carrying 1085 and that message.
                when (rawCode) {
                    99037 -> DriverNotFoundException(message)
                    1085 -> NoUpcomingJobException(rawCode, message)
                    1087 -> AccountInUseException(rawCode, message)
                    20039 -> JourneyOutOfSyncException(rawCode, message)
                    else -> Exception(message)
                }
            } catch (e: Exception) {
                e
            }
        }
        else -> {
            // This throws rather than returns, so a 5xx or any non-4xx status escapes to the
            // caller as a thrown exception.
            throw Exception("Unknown")
        }
    }
}
