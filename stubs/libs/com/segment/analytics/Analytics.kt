// Stand-in for Segment analytics-android (the served 4.x would send every event to Segment's
// servers): events and identities are queued in memory and a flush writes them to logcat; nothing
// goes to the network.
package com.segment.analytics

import android.content.Context
import android.util.Log

class Analytics private constructor(val application: Context, private val flushQueueSize: Int) {
    class Event(val type: String, val userId: String?, val name: String?, val properties: ValueMap)

    private val queue = ArrayList<Event>()
    var userId: String? = null
        private set
    val traits = Traits()

    fun track(event: String) = track(event, null)

    fun track(event: String, properties: Properties?) =
        enqueue(Event("track", userId, event, properties ?: Properties()))

    /**
     * Options is ignored here, and unlike Segment, which throws when userId and traits are both
     * empty, this stub still queues an identify.
     */
    fun identify(userId: String?, newTraits: Traits?, options: Options?) {
        synchronized(this) {
            if (userId != null) this.userId = userId
            if (newTraits != null) traits.putAll(newTraits)
        }
        enqueue(Event("identify", this.userId, null, Traits().apply { putAll(traits) }))
    }

    fun flush() {
        val events = synchronized(this) { queue.toList().also { queue.clear() } }
        events.forEach { Log.d(TAG, "${it.type} ${it.name.orEmpty()} user=${it.userId} ${it.properties}") }
    }

    /** The events queued since the last flush. */
    fun queued(): List<Event> = synchronized(this) { queue.toList() }

    private fun enqueue(event: Event) {
        val full = synchronized(this) { queue.add(event); queue.size >= flushQueueSize }
        if (full) flush()
    }

    class Builder(context: Context) {
        private val application = context.applicationContext ?: context
        private var flushQueueSize = 20
        private var trackApplicationLifecycleEvents = false

        fun flushQueueSize(flushQueueSize: Int) = apply {
            require(flushQueueSize in 1..250) { "flushQueueSize must be greater than or equal to 1 and less than or equal to 250." }
            this.flushQueueSize = flushQueueSize
        }

        /**
         * The flag is stored but never read, so no lifecycle events are tracked, unlike Segment.
         */
        fun trackApplicationLifecycleEvents() = apply { trackApplicationLifecycleEvents = true }

        fun build() = Analytics(application, flushQueueSize)
    }

    companion object {
        private const val TAG = "Segment"
        @Volatile
        private var singleton: Analytics? = null

        /** One per process, that is per Application (Robolectric makes a new one for each test). */
        @JvmStatic
        fun setSingletonInstance(analytics: Analytics) = synchronized(Analytics::class.java) {
            // Segment throws whenever any singleton is already set; this stub throws only when the
            // existing one has the same application.
            check(singleton?.application !== analytics.application) { "Singleton instance already exists." }
            singleton = analytics
        }

        @JvmStatic
        fun with(context: Context): Analytics = synchronized(Analytics::class.java) {
            val application = context.applicationContext ?: context
            singleton?.takeIf { it.application === application } ?: Builder(context).build().also { singleton = it }
        }
    }
}

open class ValueMap : LinkedHashMap<String, Any?>()

class Properties : ValueMap() {
    fun putValue(key: String, value: Any?): Properties = apply { put(key, value) }
}

class Traits : ValueMap() {
    fun putValue(key: String, value: Any?): Traits = apply { put(key, value) }

    fun putName(name: String?): Traits = putValue("name", name)

    fun putPhone(phone: String?): Traits = putValue("phone", phone)
}

class Options
