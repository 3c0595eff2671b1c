// Stand-in for Amplitude's Kotlin SDK core (the served analytics-android sends events to
// Amplitude's servers): events pass through the Before and Enrichment plugins, then wait in an
// in-memory queue that flush writes to logcat; nothing goes to the network.
package com.amplitude.core

import android.util.Log
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.events.EventOptions
import com.amplitude.core.events.Identify
import com.amplitude.core.platform.Plugin

open class Amplitude(open val configuration: Configuration) {
    private val plugins = ArrayList<Plugin>()
    private val queue = ArrayList<BaseEvent>()
    var userId: String? = null
        private set
    var deviceId: String? = null
        private set

    fun add(plugin: Plugin): Amplitude {
        plugin.setup(this)
        synchronized(plugins) { plugins.add(plugin) }
        return this
    }

    fun track(event: BaseEvent, options: EventOptions? = null): Amplitude {
        if (configuration.optOut) return this
        options?.let { event.mergeOptions(it) }
        if (event.userId == null) event.userId = userId
        if (event.deviceId == null) event.deviceId = deviceId
        if (event.timestamp == null) event.timestamp = System.currentTimeMillis()
        var processed: BaseEvent? = event
        val ordered = synchronized(plugins) { plugins.sortedBy { it.type.ordinal } }
        for (plugin in ordered) {
            // Destination, Utility and Observe plugins are added but never run here, whereas the
            // real SDK hands each event on to its destination and observe plugins.
            if (plugin.type != Plugin.Type.Before && plugin.type != Plugin.Type.Enrichment) continue
            processed = processed?.let { plugin.execute(it) }
        }
        val queued = processed ?: return this
        // Only a full queue triggers a flush here; the real SDK also flushes on a timer.
        val full = synchronized(queue) { queue.add(queued); queue.size >= configuration.flushQueueSize }
        if (full) flush()
        return this
    }

    fun track(eventType: String, eventProperties: Map<String, Any?>? = null, options: EventOptions? = null): Amplitude =
        track(BaseEvent().also { it.eventType = eventType; it.eventProperties = eventProperties?.toMutableMap() }, options)

    fun identify(identify: Identify, options: EventOptions? = null): Amplitude =
        track(BaseEvent().also { it.eventType = Identify.EVENT_TYPE; it.userProperties = identify.properties.toMutableMap() }, options)

    fun setUserId(userId: String?): Amplitude = apply { this.userId = userId }

    fun setDeviceId(deviceId: String): Amplitude = apply { this.deviceId = deviceId }

    fun flush() {
        val events = synchronized(queue) { queue.toList().also { queue.clear() } }
        events.forEach { Log.d(TAG, "${it.eventType} user=${it.userId} ${it.eventProperties.orEmpty()} ${it.userProperties.orEmpty()}") }
    }

    fun reset(): Amplitude = apply {
        userId = null
        deviceId = null
    }

    /** The events waiting for the next flush. */
    fun queued(): List<BaseEvent> = synchronized(queue) { queue.toList() }

    private companion object {
        const val TAG = "Amplitude"
    }
}

open class Configuration(
    val apiKey: String,
    var flushQueueSize: Int = 30,
    var optOut: Boolean = false,
)
