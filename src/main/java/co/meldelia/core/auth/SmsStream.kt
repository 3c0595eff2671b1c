package co.meldelia.core.auth

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter

@Singleton
class SmsStream @Inject constructor() {

    /**
     * StateFlow skips a repeated identical text, and asFlow never passes on nulls.
     */
    val smsState = MutableStateFlow<String?>(null)

    // Emits only the received messages, skipping the initial empty state.
    fun asFlow(): Flow<String?> = smsState.filter { it != null }
}
