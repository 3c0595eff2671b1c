// Part of the Amplitude SDK stand-in: events, options and Identify.
package com.amplitude.core.events

open class EventOptions {
    var userId: String? = null
    var deviceId: String? = null
    var timestamp: Long? = null
    var extra: Map<String, Any?>? = null
}

/**
 * Carries only a few of the fields of the real SDK's BaseEvent.
 */
open class BaseEvent : EventOptions() {
    open lateinit var eventType: String
    var eventProperties: MutableMap<String, Any?>? = null
    var userProperties: MutableMap<String, Any?>? = null

    fun mergeOptions(options: EventOptions) {
        options.userId?.let { userId = it }
        options.deviceId?.let { deviceId = it }
        options.timestamp?.let { timestamp = it }
        options.extra?.let { extra = (extra ?: emptyMap()) + it }
    }
}

class Identify {
    val properties = LinkedHashMap<String, Any?>()

    fun set(property: String, value: Any?): Identify = operation("\$set", property, value)

    fun add(property: String, value: Int): Identify = operation("\$add", property, value)

    fun add(property: String, value: Double): Identify = operation("\$add", property, value)

    fun unset(property: String): Identify = operation("\$unset", property, "-")

    @Suppress("UNCHECKED_CAST")
    private fun operation(op: String, property: String, value: Any?): Identify = apply {
        (properties.getOrPut(op) { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>)[property] = value
    }

    companion object {
        const val EVENT_TYPE = "\$identify"
    }
}
