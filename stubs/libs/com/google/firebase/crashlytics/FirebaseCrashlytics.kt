// Stand-in for Firebase Crashlytics (it needs Play services and the network): keeps the user id,
// custom keys and log lines that a crash report would carry, and writes them to logcat.
package com.google.firebase.crashlytics

import android.util.Log
import com.google.firebase.FirebaseApp

class FirebaseCrashlytics internal constructor() {
    var user: String = ""
        private set
    val customKeys = LinkedHashMap<String, String>()
    val logs = ArrayDeque<String>()

    fun log(message: String) = synchronized(this) {
        // Caps the log at 64 messages by count, whereas real Crashlytics limits the log by size to
        // 64 KB.
        if (logs.size == MAX_LOGS) logs.removeFirst()
        logs.addLast(message)
        Log.d(TAG, message)
    }

    fun setCustomKey(key: String, value: String) = synchronized(this) {
        customKeys[key] = value
    }

    fun setUserId(identifier: String) = synchronized(this) {
        user = identifier
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private const val MAX_LOGS = 64

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics =
            FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
    }
}
