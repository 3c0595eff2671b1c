// Part of the Firebase Remote Config stand-in: the FirebaseApp component holding one
// FirebaseRemoteConfig per namespace.
package com.google.firebase.remoteconfig

import android.content.Context

class RemoteConfigComponent internal constructor(private val context: Context) {
    private val instances = HashMap<String, FirebaseRemoteConfig>()

    @Synchronized
    fun get(namespace: String): FirebaseRemoteConfig =
        instances.getOrPut(namespace) { FirebaseRemoteConfig(context) }

    companion object {
        const val DEFAULT_NAMESPACE = "firebase"
    }
}
