/*
 * Turns a scanned QR payload into a boarding decision for the current trip. The payload is
 * Base64-decoded, AES-decrypted with the key and IV held by AESUtil, and parsed from JSON into a
 * QrCode. Its rider id or code is used to look up the trip's tickets in JobRepository. One ticket
 * is then boarded or off-boarded, or the scan is reported as invalid or already scanned. Each
 * outcome is sent to TrackingService, and any exception is returned as Result.Error.
 */
package co.meldelia.core.usecase

import android.util.Base64
import co.meldelia.core.Result
import co.meldelia.core.encryption.AESUtil
import co.meldelia.core.model.QrCode
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.tracking.TrackingService
import com.google.gson.Gson
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import timber.log.Timber

@Singleton
class HandelQrCodeUseCaseImpl @Inject constructor(
    private val jobRepository: JobRepository,
    private val trackingService: TrackingService,
    private val aesUtil: AESUtil
) : HandelQrCodeUseCase {

    /**
     * One Gson instance serves every scan; it maps the decrypted text onto QrCode.
     */
    private val gson = Gson()

    override suspend operator fun invoke(encodedQrCode: String, currentStopId: String): Result<HandelQrCodeUseCase.ScanResult> {
        return try {
            // Decoding, decryption and all repository and tracking calls below run on
            // Dispatchers.IO.
            withContext(Dispatchers.IO) {
                val encryptedData = Base64.decode(encodedQrCode, Base64.DEFAULT)
                
                // A decryption failure is logged and turned into null here rather than thrown.
                val decryptedString = try {
                    val key = SecretKeySpec(aesUtil.key.toByteArray(), "AES")
                    val ivSpec = IvParameterSpec(aesUtil.iv)
                    // The cipher lives on the shared AESUtil, so it is re-initialised in decrypt
                    // mode on every scan before doFinal is called.
                    aesUtil.cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
                    String(aesUtil.cipher.doFinal(encryptedData))
                } catch (e: Exception) {
                    Timber.c(e)
                    null
                }

                // If decryption returned null, the non-null assertion throws, and the outer catch
                // turns that into Result.Error.
                val passengerQrCode = gson.fromJson(decryptedString!!, QrCode::class.java)
                
                // The first value emitted by jobStateFlow is used as the trip id; a null value
                // throws and ends as Result.Error.
                val tripId = jobRepository.jobStateFlow.first()!!
                
                val riderId = passengerQrCode.riderId
                // A rider id takes precedence; the plain code is used only when the QR code
                // carries no rider id.
                val ticketsList = if (riderId != null) {
                    jobRepository.getPassengersByRider(tripId, riderId)
                } else {
                    jobRepository.getPassengersByCode(tripId, passengerQrCode.code)
                }
                Timber.e("QR code scanned with riderId: ${passengerQrCode.riderId}")
                
                // No matching ticket on this trip means the scan is Invalid.
                if (ticketsList.isEmpty()) {
                    trackingService.trackEvent("not_found", passengerQrCode.riderId)
                    return@withContext Result.Success(HandelQrCodeUseCase.ScanResult.Invalid)
                }
                
                // If single ticket
                if (ticketsList.size == 1) {
                    val ticket = ticketsList.first()
                    
                    // Ticket already used
                    if (ticket.ticketUsed) {
                        return@withContext Result.Success(HandelQrCodeUseCase.ScanResult.AlreadyScanned(ticket.name))
                    }
                    
                    // A single ticket boarded at another stop is off-boarded here. For example,
                    // boardedAt "A" with currentStopId "B" off-boards it, while boardedAt "B"
                    // skips this branch.
                    if (ticket.boarded && !ticket.selectedForOffBoarding && ticket.boardedAt != currentStopId) {
                        // Off boarding
                        trackingService.trackEvent("offboarding", passengerQrCode.riderId)
                        jobRepository.offBoardPassenger(tripId, ticket.travelPlanId, true)
                        return@withContext Result.Success(HandelQrCodeUseCase.ScanResult.OffBoarded(ticket.name, ticket.passengerTypeName))
                    }
                    
                    // A ticket with no flags set is boarded now, and tracking records whether the
                    // scan happened at its planned boarding stop.
                    if (!ticket.selectedForBoarding && !ticket.selectedForOffBoarding && !ticket.boarded) {
                        jobRepository.boardPassenger(tripId, ticket.travelPlanId, true)
                        if (ticket.boardingVehicleStopId == currentStopId) {
                            trackingService.trackEvent("passenger_found", passengerQrCode.riderId)
                        } else {
                            trackingService.trackEvent("passenger_found_different_stop", passengerQrCode.riderId)
                        }
                        
                        trackingService.recordBoarding(trackingService.sessionId(), tripId, currentStopId)
                        
                        // Minors get a safeguarded result that also carries the ticket's minimum
                        // age.
                        return@withContext if (ticket.isMinor) {
                            Result.Success(HandelQrCodeUseCase.ScanResult.BoardedSafeguarded(
                                name = ticket.name,
                                type = ticket.passengerTypeName,
                                minAge = ticket.minAge
                            ))
                        } else {
                            Result.Success(HandelQrCodeUseCase.ScanResult.Boarded(
                                name = ticket.name,
                                type = ticket.passengerTypeName
                            ))
                        }
                    }
                }
                
                // Several tickets, or a single ticket not handled above
                val allBoarded = ticketsList.all { it.selectedForBoarding || it.boarded || it.selectedForOffBoarding }
                // A single ticket that matched no branch above ends up here. For example, one
                // boarded at the current stop counts as boarded, so the result is AlreadyScanned.
                if (allBoarded) {
                    trackingService.trackEvent("all_passengers_already_boarded", passengerQrCode.riderId)
                    // Only the first ticket's name is reported, even when several tickets matched.
                    return@withContext Result.Success(HandelQrCodeUseCase.ScanResult.AlreadyScanned(ticketsList.first().name))
                }
                
                // Tickets selected for off-boarding are excluded here, so only a ticket with no
                // flag set can be picked.
                val ticketsToBeBoarded = ticketsList.firstOrNull { !it.selectedForBoarding && !it.boarded && !it.selectedForOffBoarding }
                
                // The ticket picked is the first one in repository order with no boarding or
                // off-boarding flag.
                return@withContext if (ticketsToBeBoarded != null) {
                    jobRepository.boardPassenger(tripId, ticketsToBeBoarded.travelPlanId, true)
                    
                    val total = ticketsList.size
                    // ticketsList was read before boardPassenger, so +1 counts the ticket just
                    // boarded. With 3 tickets, one boarded and one selected, that gives current 3
                    // of total 3.
                    val boardedCount = ticketsList.count { it.boarded || it.selectedForBoarding } + 1
                    
                    trackingService.recordBoarding(trackingService.sessionId(), tripId, currentStopId)
                    if (ticketsToBeBoarded.boardingVehicleStopId == currentStopId) {
                        // The multi-ticket path tracks these events without a rider id.
                        trackingService.trackEvent("passenger_found", null)
                    } else {
                        trackingService.trackEvent("passenger_found_different_stop", null)
                    }
                    
                    Result.Success(HandelQrCodeUseCase.ScanResult.BoardedMulti(
                        name = ticketsToBeBoarded.name,
                        type = ticketsToBeBoarded.passengerTypeName,
                        current = boardedCount,
                        total = total
                    ))
                } else {
                    Result.Success(HandelQrCodeUseCase.ScanResult.Invalid)
                }
            }
        } catch (e: Exception) {
            // Any exception from decoding, parsing, the repository or tracking becomes
            // Result.Error instead of propagating.
            Result.Error(e)
        }
    }
}
