/*
 * Read access to remote configuration values by name, plus a refresh trigger.
 */
package co.meldelia.core.repository

interface RemoteConfigRepository {

    fun refresh()

    fun getLongValue(name: String): Long

    fun getStringValue(name: String): String

    fun getBooleanValue(name: String): Boolean
}
