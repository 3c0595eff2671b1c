// Stand-in for the Bugfender SDK (the served 0.8.4 lacks this API; the SDK sends logs to Bugfender's
// servers): once initialised, log lines are kept in an in-memory session log and, when logcat
// logging is on, printed to logcat; nothing goes to the network.
package com.bugfender.sdk

import android.content.Context
import android.util.Log

enum class LogLevel { Trace, Debug, Info, Warning, Error, Fatal }

object Bugfender {
    class Line(val time: Long, val lineNumber: Int, val method: String, val file: String, val level: LogLevel, val tag: String?, val text: String)

    /**
     * Lines live only in this process's memory, at most 1000 of them, dropping the oldest, so
     * unlike the real SDK, which stores logs for upload, they are gone when the process ends.
     */
    private const val MAX_LINES = 1000
    private val lines = ArrayDeque<Line>()
    private var initialized = false
    private var logcat = false

    @JvmStatic
    fun init(context: Context, appKey: String, debug: Boolean) = synchronized(this) {
        initialized = true
        logcat = debug
    }

    @JvmStatic
    fun enableLogcatLogging() = synchronized(this) { logcat = true }

    @JvmStatic
    fun isInitialized(): Boolean = synchronized(this) { initialized }

    @JvmStatic
    fun log(lineNumber: Int, method: String, file: String, logLevel: LogLevel, tag: String?, message: String) {
        val printToLogcat = synchronized(this) {
            if (!initialized) return
            if (lines.size == MAX_LINES) lines.removeFirst()
            lines.addLast(Line(System.currentTimeMillis(), lineNumber, method, file, logLevel, tag, message))
            logcat
        }
        if (printToLogcat) {
            val logTag = "BF/$tag"
            when (logLevel) {
                LogLevel.Trace, LogLevel.Debug -> Log.d(logTag, message)
                LogLevel.Info -> Log.i(logTag, message)
                LogLevel.Warning -> Log.w(logTag, message)
                LogLevel.Error, LogLevel.Fatal -> Log.e(logTag, message)
            }
        }
    }

    /** The session's log lines, oldest first. */
    @JvmStatic
    fun lines(): List<Line> = synchronized(this) { lines.toList() }
}
