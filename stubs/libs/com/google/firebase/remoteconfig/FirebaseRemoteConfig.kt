// Stand-in for Firebase Remote Config (not served): defaults from an XML resource, fetched values
// from RemoteConfigServer (which a run or test fills) instead of the network, activate, and
// real-time updates pushed to the registered listeners when the server's values change.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig internal constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()
    private var fetched: Map<String, String>? = null
    private var active: Map<String, String> = emptyMap()
    private val listeners = LinkedHashSet<ConfigUpdateListener>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    init {
        RemoteConfigServer.register(this)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        synchronized(this) { this.settings = settings }
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val values = HashMap<String, String>()
        context.resources.getXml(resourceId).use { parser ->
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) values[key] = value ?: ""
                        if (parser.name == "entry") { key = null; value = null }
                        tag = null
                    }
                }
            }
        }
        return setDefaultsAsync(values)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this) {
            this.defaults.clear()
            defaults.forEach { (k, v) -> this.defaults[k] = v.toString() }
        }
        return Tasks.forResult(null)
    }

    fun fetch(): Task<Void?> {
        // Reads the server every time and never consults minimumFetchIntervalInSeconds, which the
        // real fetch honours by answering from its cache within that interval.
        synchronized(this) { fetched = RemoteConfigServer.values() }
        return Tasks.forResult(null)
    }

    /** True when fetched values were there and replaced the active ones. */
    fun activate(): Task<Boolean> {
        val changed = synchronized(this) {
            val f = fetched ?: return@synchronized false
            fetched = null
            if (f == active) false else { active = f; true }
        }
        return Tasks.forResult(changed)
    }

    fun fetchAndActivate(): Task<Boolean> {
        fetch()
        return activate()
    }

    /**
     * Listeners here never get onError, while the real client reports stream failures to it.
     */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        synchronized(this) { listeners.add(listener) }
        return ConfigUpdateListenerRegistration { synchronized(this) { listeners.remove(listener) } }
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = synchronized(this) {
        active[key]?.let { return FirebaseRemoteConfigValue(it, VALUE_SOURCE_REMOTE) }
        defaults[key]?.let { return FirebaseRemoteConfigValue(it, VALUE_SOURCE_DEFAULT) }
        FirebaseRemoteConfigValue(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC)
    }

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    fun getLong(key: String): Long = getValue(key).asLong()

    fun getDouble(key: String): Double = getValue(key).asDouble()

    fun getString(key: String): String = getValue(key).asString()

    /** The server's values changed: fetch them and tell the listeners which keys differ. */
    internal fun onServerUpdate(values: Map<String, String>) {
        val (updated, targets) = synchronized(this) {
            // Fetched values are replaced even when no listener is registered, while the real
            // client only listens for updates while a listener is attached.
            fetched = values
            val keys = (values.keys + active.keys).filterTo(HashSet()) { values[it] != active[it] }
            keys to listeners.toList()
        }
        if (updated.isNotEmpty()) targets.forEach { it.onUpdate(ConfigUpdate(updated)) }
    }

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig =
            app.get(RemoteConfigComponent::class.java)!!.get(RemoteConfigComponent.DEFAULT_NAMESPACE)
    }
}
