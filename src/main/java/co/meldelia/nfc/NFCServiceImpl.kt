/*
 * Wraps the device NFC adapter in reader mode and publishes its state and scanned tags as one
 * event flow. A caller first passes an activity to enableListening, which only stores it.
 * startListening then turns reader mode on for that activity with a TagDiscoveryCallback, which
 * emits TagDetected into the same shared flow this class uses for Listening and Disabled.
 * disableListening turns reader mode off again. On a device without NFC the adapter is null, and
 * both calls skip it but still emit their state event.
 */
package co.meldelia.nfc

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import android.os.Bundle
import co.meldelia.core.service.NFCService
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class NFCServiceImpl @Inject constructor(
    @ApplicationContext context: Context
) : NFCService {
    private val nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(context)
    /**
     * Held weakly so the singleton does not keep an activity alive; get() yields null before
     * enableListening or once the activity is collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Written by both this class and TagDiscoveryCallback. With no replay, events sent while
     * nobody collects are lost, and a slow collector keeps only the newest undelivered one, since
     * the single extra slot drops the oldest and tryEmit never waits.
     */
    val nfcEvents = MutableSharedFlow<NFCService.NFCEvent>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun enableListening(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun disableListening() {
        Timber.tag(TAG).d("Disabling nfc service")
        try {
            nfcAdapter?.disableReaderMode(activityRef?.get())
            // Skipped when disabling throws, so no Disabled event follows a failure.
            nfcEvents.tryEmit(NFCService.NFCEvent.Disabled)
        } catch (e: IllegalStateException) {
            Timber.tag(TAG).e("error disabling nfc service ${e.message}")
        }
    }

    override fun startListening() {
        Timber.tag(TAG).d("enabling nfc service")
        // The reader checks every 250 ms whether the tag is still present.
        val options = Bundle().apply { putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250) }
        nfcAdapter?.enableReaderMode(
            activityRef?.get(),
            TagDiscoveryCallback(this),
            EXTRA_READER_FLAGS,
            options
        )
        nfcEvents.tryEmit(NFCService.NFCEvent.Listening)
    }

    /**
     * Each call gets its own logging wrapper, so with two collectors every event is logged
     * twice.
     */
    override fun getEvents(): Flow<NFCService.NFCEvent> =
        nfcEvents.onEach { Timber.i("[NFC] Event: $it") }

    private companion object {
        const val TAG = "#NFC"
        /**
         * Polls NFC-A, B, F, V and Barcode tags, and skips the NDEF check before the callback
         * runs.
         */
        const val EXTRA_READER_FLAGS = NfcAdapter.FLAG_READER_NFC_A or
                NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_NFC_F or
                NfcAdapter.FLAG_READER_NFC_V or
                NfcAdapter.FLAG_READER_NFC_BARCODE or
                NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
    }
}
