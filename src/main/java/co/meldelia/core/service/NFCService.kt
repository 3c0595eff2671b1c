/*
 * Declares an NFC listener contract whose state changes and tag reads arrive as NFCEvent values on
 * the Flow from getEvents; only TagDetected carries data, a token string.
 */
package co.meldelia.core.service

import android.app.Activity
import kotlinx.coroutines.flow.Flow

interface NFCService {
    fun getEvents(): Flow<NFCEvent>
    fun enableListening(activity: Activity)
    fun disableListening()
    fun startListening()

    sealed class NFCEvent {
        data object Unknown : NFCEvent()
        data object Enabled : NFCEvent()
        data object Disabled : NFCEvent()
        data object Listening : NFCEvent()
        data class TagDetected(
            val token: String,
        ) : NFCEvent()
    }
}
