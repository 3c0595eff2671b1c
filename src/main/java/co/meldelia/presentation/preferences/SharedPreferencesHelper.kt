package co.meldelia.presentation.preferences

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@Singleton
class SharedPreferencesHelper(
    context: Context
) {

    val prefs = context.getSharedPreferences("driver", Context.MODE_PRIVATE)

    /** Emits the seen version stored for the phone number, then every later change of it; -1 when absent. */
    fun getSeenVersionFlow(phoneNumber: String): Flow<Int> {
        return callbackFlow {
            // -1 means no version is stored under this phone number.
            val initialVal = prefs.getInt(phoneNumber, -1)
            trySend(initialVal)
            val listener = object : SharedPreferences.OnSharedPreferenceChangeListener {
                override fun onSharedPreferenceChanged(
                    preferences: SharedPreferences?,
                    key: String?
                ) {
                    // Only changes to this phone number's key are re-read and emitted.
                    if (phoneNumber == key) {
                        trySend(prefs.getInt(phoneNumber, -1))
                    }
                }
            }
            prefs.registerOnSharedPreferenceChangeListener(listener)
            // Stays open until the collector cancels, then unregisters. The lambda also holds the
            // listener strongly, since SharedPreferences keeps listeners only weakly.
            awaitClose  { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

}
