/*
 * Shares one app-wide flow of ticket ids. Emits never suspend, and a slow collector keeps only the
 * newest unread value.
 */
package co.meldelia.presentation.qrcode

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
class TicketIdStream @Inject constructor() {
    val flow = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
