// Part of the Firebase Remote Config stand-in: the values that the Remote Config backend would
// serve. A run or test publishes them; fetches read them and each change reaches the real-time
// listeners of every FirebaseRemoteConfig instance.
package com.google.firebase.remoteconfig

import java.lang.ref.WeakReference

object RemoteConfigServer {
    private var values: Map<String, String> = emptyMap()
    private val instances = ArrayList<WeakReference<FirebaseRemoteConfig>>()

    @JvmStatic
    fun publish(values: Map<String, Any>) {
        val published = values.mapValues { it.value.toString() }
        val targets = synchronized(this) {
            this.values = published
            instances.removeAll { it.get() == null }
            instances.mapNotNull { it.get() }
        }
        targets.forEach { it.onServerUpdate(published) }
    }

    @JvmStatic
    fun values(): Map<String, String> = synchronized(this) { values }

    internal fun register(config: FirebaseRemoteConfig) = synchronized(this) {
        instances.add(WeakReference(config))
    }
}
