/*
 * A Timber tree that forwards selected log calls to a Datadog Logger, with context attributes
 * added. Each accepted call launches a coroutine on the supplied scope and asks LogContextProvider
 * for attributes, waiting at most ten seconds. It then maps the Android priority to a Datadog
 * logger call. Calls are dropped unless the remote-config flag is on and the tag contains one of
 * permittedTags.
 */
package co.meldelia.driver.logging

import android.util.Log
import co.meldelia.core.repository.RemoteConfigDataRepository
import co.meldelia.core.repository.RemoteConfigRepository
import co.meldelia.driver.logging.datadaog.LogContextProvider
import com.datadog.android.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class DatadogTree(
    private val ddLogger: Logger,
    private val logContextProvider: LogContextProvider,
    private val permittedTags: List<String>,
    remoteConfigDataRepository: RemoteConfigDataRepository,
    private val scope: CoroutineScope
) : Timber.Tree() {

    private val remoteConfigRepository: RemoteConfigRepository = remoteConfigDataRepository

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        // Tags are matched by case-insensitive substring, so permittedTags ["Auth"] lets the tag
        // "OkHttp-AUTH" through. A null tag never passes.
        if (remoteConfigRepository.getBooleanValue("FF_25062025_enable_datadog_logs")
            && !listOf("debug", "beta").contains("release")
            && tag != null && permittedTags.any { permitted ->
                tag.contains(permitted, ignoreCase = true)
        }) {
            // log returns without waiting, so the attribute lookup and the Datadog call happen
            // later on scope.
            scope.launch {
                val logContext = try {
                    // A timeout gives null and a thrown exception is caught, and both fall back to
                    // an empty map, so the message is still sent, just without attributes.
                    withTimeoutOrNull(10000L) { logContextProvider.getAttributes(tag) } ?: emptyMap()
                } catch (e: Exception) {
                    emptyMap()
                }

                // An empty map is passed on as null, which orEmpty turns back into an empty map
                // inside logWithAttributes.
                if (logContext.isEmpty()) logWithAttributes(priority, message, t, null)
                else logWithAttributes(priority, message, t, logContext)
            }
        }
    }

    private fun logWithAttributes(
        priority: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any>?
    ) {
        // VERBOSE entries are discarded, and any priority not listed is sent at info level.
        when (priority) {
            Log.VERBOSE -> { }
            Log.DEBUG -> ddLogger.log(Log.DEBUG, message, throwable, attributes.orEmpty())
            Log.INFO -> ddLogger.i(message, throwable, attributes.orEmpty())
            Log.WARN -> ddLogger.log(Log.WARN, message, throwable, attributes.orEmpty())
            Log.ERROR -> ddLogger.log(Log.ERROR, message, throwable, attributes.orEmpty())
            Log.ASSERT -> ddLogger.log(Log.ASSERT, message, throwable, attributes.orEmpty())
            else -> ddLogger.i(message, throwable, attributes.orEmpty())
        }
    }
}
