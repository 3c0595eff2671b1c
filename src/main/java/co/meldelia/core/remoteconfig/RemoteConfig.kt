/*
 * Declares typed reads of remote configuration values by key, a fetch trigger, and a flow of one
 * key's real-time changes.
 */
package co.meldelia.core.remoteconfig

import kotlinx.coroutines.flow.Flow

interface RemoteConfig {
    fun getLongValue(key: String): Long

    fun fetchConfig()
    fun getStringValue(key: String): String
    fun getBooleanValue(key: String): Boolean
    fun getRealTimeChangesOf(key: String): Flow<RemoteConfigData.FirebaseRealTimeFeatureFlag?>
    fun getMaxLocationUpdateInterval(): Long
}
