// Part of the Datadog SDK stand-in: Logs and Logger. A log line goes to logcat when the logger
// asks for it, and, when the Logs feature is on, consent is granted and the line is sampled in, to
// the in-memory batch that the SDK would upload.
package com.datadog.android.log

import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.privacy.TrackingConsent
import kotlin.random.Random

class LogsConfiguration private constructor() {
    class Builder {
        fun build() = LogsConfiguration()
    }
}

object Logs {
    class Entry(val time: Long, val service: String, val priority: Int, val message: String, val throwable: Throwable?, val attributes: Map<String, Any?>)

    private const val MAX_ENTRIES = 500
    private val batch = ArrayDeque<Entry>()
    @Volatile
    private var enabled = false

    @JvmStatic
    fun enable(logsConfiguration: LogsConfiguration) {
        // The configuration is ignored, whereas the real Logs feature applies its settings, such
        // as a custom endpoint or an event mapper.
        enabled = true
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    /** The batch that would be uploaded, oldest first. */
    @JvmStatic
    fun batch(): List<Entry> = synchronized(batch) { batch.toList() }

    internal fun write(entry: Entry) {
        // Entries written while consent is pending are dropped, whereas the real SDK holds such
        // data until consent is granted or refused.
        if (!enabled || !Datadog.isInitialized() || Datadog.trackingConsent != TrackingConsent.GRANTED) return
        synchronized(batch) {
            if (batch.size == MAX_ENTRIES) batch.removeFirst()
            batch.addLast(entry)
        }
    }
}

class Logger private constructor(
    private val service: String,
    private val name: String?,
    private val logcatLogsEnabled: Boolean,
    private val remoteSampleRate: Float,
) {
    fun v(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) =
        log(Log.VERBOSE, message, throwable, attributes)

    fun d(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) =
        log(Log.DEBUG, message, throwable, attributes)

    fun i(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) =
        log(Log.INFO, message, throwable, attributes)

    fun w(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) =
        log(Log.WARN, message, throwable, attributes)

    fun e(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) =
        log(Log.ERROR, message, throwable, attributes)

    fun log(priority: Int, message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        if (logcatLogsEnabled) Log.println(priority, name ?: service, message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
        if (remoteSampleRate >= 100f || Random.nextFloat() * 100f < remoteSampleRate) {
            Logs.write(Logs.Entry(System.currentTimeMillis(), service, priority, message, throwable, attributes.toMap()))
        }
    }

    class Builder {
        private var service: String? = null
        private var name: String? = null
        private var logcatLogsEnabled = false
        private var remoteSampleRate = 100f

        fun setService(service: String) = apply { this.service = service }
        fun setName(name: String) = apply { this.name = name }
        fun setLogcatLogsEnabled(enabled: Boolean) = apply { logcatLogsEnabled = enabled }
        fun setRemoteSampleRate(sampleRate: Float) = apply { remoteSampleRate = sampleRate }

        fun build() = Logger(service ?: Datadog.configuration?.service ?: "unknown", name, logcatLogsEnabled, remoteSampleRate)
    }
}
