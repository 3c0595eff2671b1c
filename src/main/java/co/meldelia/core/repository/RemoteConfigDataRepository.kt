/*
 * Implements RemoteConfigRepository by passing each call straight to the injected RemoteConfig,
 * with no caching or defaults added.
 */
package co.meldelia.core.repository

import co.meldelia.core.remoteconfig.RemoteConfig

class RemoteConfigDataRepository(private val remoteConfig: RemoteConfig) : RemoteConfigRepository {

    override fun refresh() {
        // Getters keep returning RemoteConfig's current values; this only asks it to fetch.
        remoteConfig.fetchConfig()
    }

    override fun getBooleanValue(name: String): Boolean {
        return remoteConfig.getBooleanValue(name)
    }

    override fun getLongValue(name: String): Long {
        return remoteConfig.getLongValue(name)
    }

    override fun getStringValue(name: String): String {
        return remoteConfig.getStringValue(name)
    }
}
