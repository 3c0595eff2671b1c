// Stand-in for firebase-common's FirebaseApp (the Firebase SDKs that would register with it are not
// served or need Play services): the default app of the process's Application, made on first use
// (where Firebase's init provider would make it at start), holding its components (Crashlytics,
// Remote Config) for get().
package com.google.firebase

import android.app.ActivityThread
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
            val application = ActivityThread.currentApplication()
            // A default app made for another Application is replaced, so each new Application gets
            // fresh components, while real Firebase keeps one default app for the whole process.
            defaultApp?.takeIf { application == null || it.applicationContext === application }
                ?: application?.let { initializeApp(it) }
                ?: throw IllegalStateException(
                    "Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first."
                )
        }

        /** Makes the default app for this context's Application, unless it exists already. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp = synchronized(this) {
            val applicationContext = context.applicationContext ?: context
            defaultApp?.takeIf { it.applicationContext === applicationContext }
                ?: FirebaseApp(applicationContext).also { defaultApp = it }
        }
    }
}
