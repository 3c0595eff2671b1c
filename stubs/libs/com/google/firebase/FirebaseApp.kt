// Stand-in for firebase-common's FirebaseApp (the Firebase SDKs that would register with it are not
// served or need Play services): the default app, made by FirebaseInitProvider at process start,
// holding its components (Crashlytics, Remote Config) for get().
package com.google.firebase

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.RemoteConfigComponent

class FirebaseApp private constructor(val applicationContext: Context) {

    private val components: Map<Class<*>, Lazy<Any>> = mapOf(
        FirebaseCrashlytics::class.java to lazy { FirebaseCrashlytics() },
        RemoteConfigComponent::class.java to lazy { RemoteConfigComponent(applicationContext) },
    )

    @Suppress("UNCHECKED_CAST")
    fun <T> get(anInterface: Class<T>): T? = components[anInterface]?.value as T?

    companion object {
        private var defaultApp: FirebaseApp? = null

        @JvmStatic
        fun getInstance(): FirebaseApp = synchronized(this) {
            defaultApp ?: throw IllegalStateException(
                "Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first."
            )
        }

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp = synchronized(this) {
            defaultApp ?: FirebaseApp(context.applicationContext ?: context).also { defaultApp = it }
        }
    }
}
