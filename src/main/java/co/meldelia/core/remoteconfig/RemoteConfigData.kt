/*
 * Reads typed values from a FirebaseRemoteConfig and publishes real-time flag changes as flows.
 * fetchConfig sets a one-hour minimum fetch interval and local defaults, then fetches and
 * activates, and only after that completes does it register a RemoteConfigUpdateListener. The
 * listener fills flagsFlow, which getRealTimeChangesOf filters by key, so no change is reported
 * until fetchConfig has run and its fetch has finished.
 */
package co.meldelia.core.remoteconfig

import co.meldelia.driversapp.R

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest

class RemoteConfigData(
    internal val remoteConfig: FirebaseRemoteConfig,
) : RemoteConfig {

    data class FirebaseRealTimeFeatureFlag(
        val key: String,
        val value: FirebaseRemoteConfigValue,
    )
    /**
     * Holds only the keys from the latest update, with the previous list replaced; starts empty.
     */
    internal val flagsFlow = MutableStateFlow<List<FirebaseRealTimeFeatureFlag>>(emptyList())

    override fun getLongValue(key: String): Long {
        return remoteConfig.getValue(key).asLong()
    }

    override fun fetchConfig() {
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3_600).build()
        )
        remoteConfig.setDefaultsAsync(R.xml.remote_config)
        // Runs whether the fetch succeeded or failed, so the update listener is attached in both
        // cases.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            remoteConfig.addOnConfigUpdateListener(RemoteConfigUpdateListener(this))
        }
    }


    override fun getStringValue(key: String): String {
        return remoteConfig.getValue(key).asString()
    }

    override fun getBooleanValue(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }

    override fun getRealTimeChangesOf(key: String): Flow<FirebaseRealTimeFeatureFlag?> {
        // Emits null whenever the current list lacks the key, including the initial empty list.
        return flagsFlow.mapLatest { flags ->
            flags.find { it.key == key }
        }
    }


    override fun getMaxLocationUpdateInterval(): Long {
        return remoteConfig.getValue("FF_140520204_max_location_update_page").asLong()
    }


}
