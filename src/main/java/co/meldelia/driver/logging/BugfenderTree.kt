/*
 * Timber tree that writes every message to Logcat through DebugTree and forwards INFO and higher
 * to Bugfender. Each forwarded entry is tagged with the caller's class, method, file and line. The
 * caller is found by walking a new stack trace past Timber's own frames.
 */
package co.meldelia.driver.logging

import android.util.Log
import com.bugfender.sdk.Bugfender
import com.bugfender.sdk.LogLevel
import timber.log.Timber

class BugfenderTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Runs first, so Logcat output is kept for every priority, including the ones filtered out
        // below.
        super.log(priority, tag, message, t)

        // Verbose and debug messages are not forwarded to Bugfender
        if (priority < Log.INFO) {
            return
        }
        // Only INFO, WARN, ERROR and ASSERT can reach here after the early return, and any other
        // value above INFO maps to Debug.
        val logLevel = when (priority) {
            Log.VERBOSE -> LogLevel.Trace
            Log.DEBUG -> LogLevel.Debug
            Log.INFO -> LogLevel.Info
            Log.WARN -> LogLevel.Warning
            Log.ERROR -> LogLevel.Error
            Log.ASSERT -> LogLevel.Fatal
            else -> LogLevel.Debug
        }

        // These stay as empty strings and -1 if no frame outside Timber is found.
        var callerName = ""
        var lineNumber = -1
        var fileName  = ""

        //get calling stack element
        val stackTrace = Exception().stackTrace
        // Starts at 2, which skips frame 0 (this method, where the Exception was created) and
        // frame 1 (its direct caller).
        for (i in 2 until stackTrace.size) {
            val element = stackTrace[i]
            // The first frame outside the timber.log package is taken as the code that called
            // Timber.
            if (!element.className.startsWith("timber.log.")) {
                callerName = element.className + "." + element.methodName
                lineNumber = element.lineNumber
                // A frame's file name is null when debug information is unavailable, so a
                // placeholder is stored instead.
                fileName = element.fileName ?: "no access to filename"
                break
            }
        }
        Bugfender.log(
            lineNumber,
            callerName,
            fileName,
            logLevel,
            tag,
            message
        )
    }

    companion object
}
