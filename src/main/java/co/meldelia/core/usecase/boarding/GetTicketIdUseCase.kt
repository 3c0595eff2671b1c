/*
 * Turns a scanned boarding ticket into a ticket id. An NFC token is resolved to a rider through
 * GetRiderIdByNfcTokenUseCase, scoped to the journey. A QR code is Base64-decoded, AES-decrypted
 * with the cipher, key and IV held by DecodeQrCodeUseCase.aesUtil, and parsed as JSON into QrCode
 * with that use case's Gson. The QR path borrows those shared helpers rather than calling the
 * decode use case itself.
 */
package co.meldelia.core.usecase.boarding

import android.util.Base64
import co.meldelia.core.model.QrCode
import co.meldelia.core.usecase.DecodeQrCodeUseCase
import co.meldelia.core.usecase.GetRiderIdByNfcTokenUseCase
import co.meldelia.core.usecase.HandleTicketUseCase
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

class GetTicketIdUseCase(
    private val decodeQrCodeUseCase: DecodeQrCodeUseCase,
    private val getRiderIdByNfcToken: GetRiderIdByNfcTokenUseCase,
) {
    suspend operator fun invoke(
        journeyId: String,
        input: HandleTicketUseCase.TicketInput,
    ): HandleTicketUseCase.TicketId =
        when (input) {
            is HandleTicketUseCase.TicketInput.QrCode -> {
                Timber.i("[NFC] QR code scanned with code: ${input.code}")
                getRiderIdFromQrCode(input)
            }
            is HandleTicketUseCase.TicketInput.NfcToken -> {
                Timber.i("[NFC] token scanned with token: ${input.nfcToken}")
                HandleTicketUseCase.TicketId.Rider(
                    getRiderIdByNfcToken(
                        jobId = journeyId,
                        nfcToken = input.nfcToken,
                    ),
                )
            }
        }

    private suspend fun getRiderIdFromQrCode(code: HandleTicketUseCase.TicketInput.QrCode): HandleTicketUseCase.TicketId {
        // Malformed Base64 throws IllegalArgumentException here, outside the try below, so it
        // reaches the caller.
        val encrypted = Base64.decode(code.code, Base64.DEFAULT)
        val decrypted = try {
            with(decodeQrCodeUseCase.aesUtil) {
                // The cipher belongs to aesUtil and may have been used before, so it is put back
                // into decrypt mode with the key and IV before every doFinal.
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    SecretKeySpec(key.toByteArray(), "AES"),
                    IvParameterSpec(iv),
                )
                cipher.doFinal(encrypted).toString(Charsets.UTF_8)
            }
        } catch (e: Exception) {
            Timber.d(e)
            null
        }

        val qrCode = decodeQrCodeUseCase.gson.fromJson(decrypted!!, QrCode::class.java)

        // A QR code carrying a riderId yields TicketId.Rider. Otherwise its code field becomes
        // TicketId.User.
        return qrCode.riderId?.let {
            HandleTicketUseCase.TicketId.Rider(it)
        } ?: HandleTicketUseCase.TicketId.User(qrCode.code)
    }
}
