/*
 * Resolves a scanned NFC token or QR code to passengers of the current job, then rejects,
 * off-boards or boards them and reports the outcome to both the legacy tracker and the tracking
 * service. The single suspend invoke reads the current job id and the job's stops from the
 * repository and turns the input into a ticket id. For QR scans it first looks for a purchase by
 * that rider, checks its ride bundle or unlimited pass, and hands a valid purchase to the
 * scan-to-board use case. Without a matching purchase, passengers are loaded by rider or by code,
 * and the list's size and flags pick the branch. An exception in that path is logged, tracked as
 * WRONG_DATA and turned into an Invalid result.
 */
package co.meldelia.core.usecase

import analytics.ampli.RiderBoarded
import co.meldelia.core.Result
import co.meldelia.core.Result.Success
import co.meldelia.core.extenstions.parseTimestamp
import co.meldelia.core.model.BoardUnboardTypeDomain
import co.meldelia.core.model.DomainAnalyticsJobType
import co.meldelia.core.model.TravelPassType
import co.meldelia.core.model.isDisembarkingAt
import co.meldelia.core.model.isNotBoardedAndNotSelectedInListAsDisembarked
import co.meldelia.core.model.toAnalyticsServiceType
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.tracking.TrackingService
import co.meldelia.core.tracking.TrackingServiceInterface
import co.meldelia.core.usecase.HandleTicketUseCase.ScanResult
import co.meldelia.core.usecase.HandleTicketUseCase.TicketId
import co.meldelia.core.usecase.HandleTicketUseCase.TicketInput
import co.meldelia.core.usecase.boarding.GetTicketIdUseCase
import co.meldelia.core.usecase.purchases.GetCreditsAndExpirationStateUseCase
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Singleton holding only injected collaborators and no mutable state of its own, so each call
 * works from the repository's current data and its arguments.
 */
@Singleton
class HandleTicketUseCaseImpl @Inject constructor(
    private val jobRepository: JobRepository,
    private val legacyTracker: TrackingService,
    private val trackerService: TrackingServiceInterface,
    private val scanToBoardUseCase: HandleScanToBoardUseCase,
    private val getDateInMeldeliaFormatUseCase: GetDateInMeldeliaFormatUseCase,
    private val getCreditsAndExpirationStateUseCase: GetCreditsAndExpirationStateUseCase,
    private val getPassengerListUseCase: GetPassengerListUseCase,
    private val getTicketIdUseCase: GetTicketIdUseCase,
    private val dispatcher: CoroutineDispatcher,
) : HandleTicketUseCase {

    /**
     * The stopId feeds the off-boarding check and the multi-passenger stop comparison, while
     * vehicleId is written with every status change and compared against drop-off and boarding
     * stop ids in the single-passenger branches. isQr only enables the purchase check.
     */
    override suspend operator fun invoke(
        input: TicketInput,
        stopId: String,
        vehicleId: String,
        isQr: Boolean,
    ): Result<ScanResult> = try {
        // All repository and tracking work runs on the injected dispatcher; each
        // return@withContext ends this block with the result that invoke returns.
        withContext(dispatcher) {
            Timber.v("[NFC] Handling code $input")
            // first() suspends until the state flow emits; a null job id throws at !!, and that
            // exception lands in the catch below, giving Invalid.
            val jobId = jobRepository.jobStateFlow.first()!!
            // The job from the first emission is used for tracking events, for the analytics type
            // and for the scan-to-board hand-off.
            val job = jobRepository.observeJobStops(jobId).first()
            val vehicleType: DomainAnalyticsJobType = job.toAnalyticsServiceType()
            // The resulting ticket id's variant later decides whether passengers are looked up by
            // rider or by code.
            val ticketId = getTicketIdUseCase.invoke(jobId, input)

            if (isQr) {
                // Only the first purchase whose riderId equals the ticket id is used. If none
                // matches, let is skipped and control falls through to the passenger lookup below.
                val purchases = jobRepository.getPurchasesForJob(jobId).find {
                    it.riderId == ticketId.id
                }
                purchases?.let {
                    Timber.i("QR purchase list $it")
                    val boardUnboardType = input.toBoardUnboardType()
                    val error = when (it.travelPassType) {
                        TravelPassType.RIDE_BUNDLE -> {
                            // A null remainingRides counts as enough; for example 0 rides gives
                            // NotEnoughCredits while 1 gives no error.
                            if (it.remainingRides != null && it.remainingRides < 1) ScanResult.NotEnoughCredits else null
                        }

                        TravelPassType.UNLIMITED -> {
                            // A null end date never expires; otherwise the parsed timestamp must
                            // lie before the current time for the pass to be Expired.
                            if (it.unlimitedToDate != null && parseTimestamp(it.unlimitedToDate) < Date()) ScanResult.Expired else null
                        }

                        else -> {
                            // Pass types other than the two above raise no error and continue to
                            // boarding.
                            Timber.v("Unknown travel pass type")
                            null
                        }
                    }

                    // Both rejections are tracked on both trackers and returned as Success; with
                    // no error the purchase goes to the scan-to-board use case, whose Result is
                    // returned as is.
                    if (error == ScanResult.Expired) {
                        trackerService.trackRiderBoarded(
                            job,
                            RiderBoarded.BoardingResult.EXPIRED_PASS,
                            RiderBoarded.Method.QR_CODE,
                            RiderBoarded.RiderCountUpdate.INCREASED,
                        )
                        legacyTracker.trackQrCodeScanResult("expired", it.riderId, vehicleType.toString())
                        return@withContext Success(ScanResult.Expired)
                    } else if (error == ScanResult.NotEnoughCredits) {
                        legacyTracker.trackQrCodeScanResult("not_enough_credits", it.riderId, vehicleType.toString())
                        trackerService.trackRiderBoarded(
                            job,
                            RiderBoarded.BoardingResult.NOT_ENOUGH_CREDITS,
                            RiderBoarded.Method.QR_CODE,
                            RiderBoarded.RiderCountUpdate.INCREASED,
                        )
                        return@withContext (Success(ScanResult.NotEnoughCredits))
                    } else return@withContext (scanToBoardUseCase(job, it, vehicleId))
                }
            }

            // Rider ids are looked up by rider; every other ticket id variant is looked up by
            // code.
            val passengers = when (ticketId) {
                is TicketId.Rider -> jobRepository.getPassengersByRider(jobId, ticketId.id)
                else -> jobRepository.getPassengersByCode(jobId, ticketId.id)
            }
            Timber.v("[NFC] Passengers $passengers")
            // No passengers for the ticket means it is unknown for this job, so the result is
            // Invalid.
            if (passengers.isEmpty()) {
                legacyTracker.trackQrCodeScanResult("not_found", ticketId.id, vehicleType.toString())
                trackerService.trackRiderBoarded(
                    job,
                    RiderBoarded.BoardingResult.RIDER_NOT_FOUND,
                    RiderBoarded.Method.QR_CODE,
                    RiderBoarded.RiderCountUpdate.INCREASED,
                )
                return@withContext Success(ScanResult.Invalid)
            } else if (passengers.size == 1 && passengers.first().ticketUsed) {
                // A single passenger whose ticket is already used is reported as already scanned;
                // the legacy tracker gets no rider id here.
                legacyTracker.trackQrCodeScanResult("already_boarded", null, vehicleType.toString())
                trackerService.trackRiderBoarded(
                    job,
                    RiderBoarded.BoardingResult.ALREADY_BOARDED,
                    RiderBoarded.Method.QR_CODE,
                    RiderBoarded.RiderCountUpdate.INCREASED,
                )
                return@withContext (
                    Success(
                        ScanResult.AlreadyScanned(
                            passengers.first().name,
                            passengers.first().specialAttentionTags,
                        ),
                    )
                )
            } else if (passengers.size == 1 && passengers.first().isDisembarkingAt(stopId)) {
                // A single passenger disembarking at stopId is off-boarded either way; a vehicleId
                // equal to the drop-off stop id is tracked as a normal off-board, any other as
                // booked at another stop.
                if (vehicleId == passengers.first().dropOffVehicleStopId) {
                    legacyTracker.trackQrCodeScanResult("offboarding", ticketId.id, vehicleType.toString())
                    legacyTracker.trackPassengerUnboarded("qr_code", jobId, vehicleId, passengers.first().travelPlanId)
                    trackerService.trackRiderBoarded(
                        job,
                        RiderBoarded.BoardingResult.RIDER_FOUND,
                        RiderBoarded.Method.QR_CODE,
                        RiderBoarded.RiderCountUpdate.DECREASED,
                    )
                } else {
                    trackerService.trackRiderBoarded(
                        job,
                        RiderBoarded.BoardingResult.RIDER_BOOKED_AT_OTHER_STOP,
                        RiderBoarded.Method.QR_CODE,
                        RiderBoarded.RiderCountUpdate.DECREASED,
                    )
                }
                // Both off-boarding cases end in this repository call before the OffBoarded result
                // is returned.
                jobRepository.boardPassenger(
                    jobId,
                    vehicleId,
                    passengers.first().travelPlanId,
                    true,
                    input.toBoardUnboardType(),
                )
                return@withContext (
                    Success(
                        ScanResult.OffBoarded(
                            passengers.first().name,
                            passengers.first().passengerTypeName,
                            passengers.first().specialAttentionTags,
                        ),
                    )
                )
            } else if (passengers.size == 1 && passengers.first().isNotBoardedAndNotSelectedInListAsDisembarked()) {
                val passenger = passengers.first()
                // Boarding status is written before tracking, stamped with the string from
                // formatDate(null) and tagged NFC or QR by the input type.
                jobRepository.updateBoardingStatus(
                    jobId,
                    vehicleId,
                    passenger.travelPlanId,
                    true,
                    getDateInMeldeliaFormatUseCase.formatDate(null),
                    input.toBoardUnboardType(),
                )
                // Here the boarding stop id is compared with vehicleId to tell a normal boarding
                // from one booked at another stop.
                if (passenger.boardingVehicleStopId == vehicleId) {
                    legacyTracker.trackQrCodeScanResult("passenger_found", ticketId.id, vehicleType.toString())
                    trackerService.trackRiderBoarded(
                        job,
                        RiderBoarded.BoardingResult.RIDER_FOUND,
                        RiderBoarded.Method.QR_CODE,
                        RiderBoarded.RiderCountUpdate.INCREASED,
                    )
                } else {
                    legacyTracker.trackQrCodeScanResult(
                        "passenger_found_different_stop",
                        ticketId.id,
                        vehicleType.toString(),
                    )
                    trackerService.trackRiderBoarded(
                        job,
                        RiderBoarded.BoardingResult.RIDER_BOOKED_AT_OTHER_STOP,
                        RiderBoarded.Method.QR_CODE,
                        RiderBoarded.RiderCountUpdate.INCREASED,
                    )
                }
                // Minors get the safeguarded result, which also carries minAge; others get a plain
                // Boarded.
                return@withContext if (passenger.isMinor) {
                    Success(
                        ScanResult.BoardedSafeguarded(
                            passenger.name,
                            passenger.passengerTypeName,
                            passenger.minAge,
                            passenger.specialAttentionTags,
                        ),
                    )
                } else {
                    Success(
                        ScanResult.Boarded(
                            passenger.name,
                            passenger.passengerTypeName,
                            passenger.specialAttentionTags,
                        ),
                    )
                }
            } else {
                // Several passengers share this ticket, or the single one matched none of the
                // earlier cases. The first passenger who is neither boarded nor selected for
                // boarding or off-boarding is boarded.
                val passenger =
                    if (passengers.any {
                            !it.selectedForBoarding && !it.boarded && !it
                                .selectedForOffBoarding
                        }
                    ) {
                        if (passengers.any { !it.selectedForBoarding && !it.boarded }) {
                            // The outer any already found a passenger who is neither selected for
                            // boarding, boarded nor selected for off-boarding, so first finds a
                            // match and does not throw.
                            passengers.first { !it.selectedForBoarding && !it.boarded && !it.selectedForOffBoarding }
                        } else {
                            trackerService.trackRiderBoarded(
                                job,
                                RiderBoarded.BoardingResult.WRONG_DATA,
                                RiderBoarded.Method.QR_CODE,
                                RiderBoarded.RiderCountUpdate.INCREASED,
                            )
                            return@withContext Success(ScanResult.Invalid)
                        }
                    } else {
                        // No free passenger is left, so the scan is reported as already scanned
                        // under the first passenger's name.
                        legacyTracker.trackQrCodeScanResult(
                            "all_passengers_already_boarded",
                            ticketId.id,
                            vehicleType.toString(),
                        )
                        trackerService.trackRiderBoarded(
                            job,
                            RiderBoarded.BoardingResult.ALL_RIDERS_ALREADY_BOARDED,
                            RiderBoarded.Method.QR_CODE,
                            if (passengers.all {
                                    it.selectedForOffBoarding
                                }
                            ) {
                                RiderBoarded.RiderCountUpdate.DECREASED
                            } else {
                                RiderBoarded.RiderCountUpdate.INCREASED
                            },
                        )
                        return@withContext (
                            Success(
                                ScanResult.AlreadyScanned(
                                    passengers.first().name,
                                    passengers.first().specialAttentionTags,
                                ),
                            )
                        )
                    }

                // Same boarding write as the single-passenger branch, for the chosen passenger
                // only.
                val boardingDate = getDateInMeldeliaFormatUseCase.formatDate(null)
                jobRepository.updateBoardingStatus(
                    jobId,
                    vehicleId,
                    passenger.travelPlanId,
                    true,
                    boardingDate,
                    input.toBoardUnboardType(),
                )
                // The list was loaded before the update above, so the chosen passenger is not yet
                // counted and the +1 adds them. With three passengers of whom one is boarded, the
                // chosen one is number 2 of 3.
                val passengerNumber =
                    passengers.count { it.boarded || it.selectedForBoarding } + 1
                legacyTracker.trackPassengerBoarded("qr_code", jobId, stopId, passenger.travelPlanId)
                // Unlike the single-passenger branch, this branch compares the boarding stop id
                // with stopId rather than vehicleId, and the legacy tracker gets no rider id.
                if (passenger.boardingVehicleStopId == stopId) {
                    legacyTracker.trackQrCodeScanResult("passenger_found", null, vehicleType.toString())
                    trackerService.trackRiderBoarded(
                        job,
                        RiderBoarded.BoardingResult.RIDER_FOUND,
                        RiderBoarded.Method.QR_CODE,
                        RiderBoarded.RiderCountUpdate.INCREASED,
                    )
                } else {
                    legacyTracker.trackQrCodeScanResult(
                        "passenger_found_different_stop",
                        null,
                        vehicleType.toString(),
                    )
                    trackerService.trackRiderBoarded(
                        job,
                        RiderBoarded.BoardingResult.RIDER_BOOKED_AT_OTHER_STOP,
                        RiderBoarded.Method.QR_CODE,
                        RiderBoarded.RiderCountUpdate.INCREASED,
                    )
                }
                return@withContext (
                    Success(
                        ScanResult.BoardedMulti(
                            passenger.name,
                            passenger.passengerTypeName,
                            passengerNumber,
                            passengers.size,
                            passenger.specialAttentionTags,
                        ),
                    )
                )
            }
        }
    } catch (t: Exception) {
        // The exception is only logged at debug level; the job is read again from
        // observeJobChanges, and firstOrNull yields null when that flow completes without a value.
        Timber.d(t)
        val job = jobRepository.observeJobChanges().firstOrNull()
        // WRONG_DATA is tracked only when a job could be read; the Invalid result is returned
        // either way.
        if (job != null) {
            trackerService.trackRiderBoarded(
                job,
                RiderBoarded.BoardingResult.WRONG_DATA,
                RiderBoarded.Method.QR_CODE,
                RiderBoarded.RiderCountUpdate.INCREASED,
            )
        }
        Success(ScanResult.Invalid)
    }

    /**
     * Maps the input's subtype to the domain boarding method, NfcToken to NFC and QrCode to QR,
     * for the repository's board and status writes.
     */
    private fun TicketInput.toBoardUnboardType(): BoardUnboardTypeDomain {
        return when (this) {
            is TicketInput.NfcToken -> BoardUnboardTypeDomain.NFC
            is TicketInput.QrCode -> BoardUnboardTypeDomain.QR
        }
    }
}
