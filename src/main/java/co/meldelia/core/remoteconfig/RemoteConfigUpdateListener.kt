/*
 * Handles Firebase real-time config updates for a RemoteConfigData: each update activates the
 * fetched values, then replaces the owner's flagsFlow with the updated keys and their now-active
 * values. Errors are only logged.
 */
package co.meldelia.core.remoteconfig

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

import timber.log.Timber

internal class RemoteConfigUpdateListener(private val owner: RemoteConfigData) :
    ConfigUpdateListener {
    override fun onError(e: FirebaseRemoteConfigException) {
        Timber.d("#FIREBASE_REALTIME Config update error with code: " + e.code)
    }

    override fun onUpdate(update: ConfigUpdate) {
        val remoteConfig = owner.remoteConfig
        // Activate the fetched values, then publish the updated keys
        remoteConfig.activate().addOnCompleteListener {
            // The list is replaced, not merged, so keys from earlier updates drop out.
            owner.flagsFlow.value = update.updatedKeys.map { key ->
                RemoteConfigData.FirebaseRealTimeFeatureFlag(key, remoteConfig.getValue(key))
            }
        }
    }

}
