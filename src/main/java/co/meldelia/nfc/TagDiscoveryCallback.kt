/*
 * Reader-mode callback that logs a discovered tag's technologies and forwards its ID to the
 * service's event flow.
 */
package co.meldelia.nfc

import android.nfc.NfcAdapter
import android.nfc.Tag
import co.meldelia.core.service.NFCService
import timber.log.Timber

internal class TagDiscoveryCallback(private val nfcService: NFCServiceImpl) :
    NfcAdapter.ReaderCallback {
    @OptIn(ExperimentalStdlibApi::class)
    override fun onTagDiscovered(tag: Tag) {
        Timber.d("[NFC] Tag detected: ${tag.id}")
        val techListBuilder = StringBuilder()
        tag.techList.forEach { techItem -> techListBuilder.append("$techItem, ") }
        val techList = techListBuilder.toString()
        Timber.d("[NFC] Tech list: $techList")
        // The ID is lowercase hex, e.g. bytes 0x04, 0xA1 give "04a1"; a tag without an ID is
        // reported as an empty string.
        val id = tag.id?.toHexString() ?: ""
        nfcService.nfcEvents.tryEmit(NFCService.NFCEvent.TagDetected(id))
    }
}
