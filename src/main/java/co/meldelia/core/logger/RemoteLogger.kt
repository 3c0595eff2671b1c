/*
 * Contract for remote logging: init sets it up, initBasicUserInfo attaches user details.
 */
package co.meldelia.core.logger

interface RemoteLogger {
    fun init()
    suspend fun initBasicUserInfo()
}
