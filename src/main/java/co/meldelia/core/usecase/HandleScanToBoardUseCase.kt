/*
 * Handles a QR scan of a rider's purchase on a job's vehicle. It asks the repository for the
 * rider's current state at that vehicle and stop, records analytics for that state, and then
 * submits one boarding or unboarding update. The result it returns tells the caller how the scan
 * was read. invoke builds a base parameter set, and each private handler copies it with a travel
 * plan id, plus timestamps where needed, before making its repository call. invoke never builds a
 * failure Result itself, so anything thrown by a repository call reaches the caller.
 */
package co.meldelia.core.usecase

import analytics.ampli.RiderBoarded.BoardingResult
import analytics.ampli.RiderBoarded.Method
import analytics.ampli.RiderBoarded.RiderCountUpdate

import co.meldelia.core.Result
import co.meldelia.core.model.BoardingState
import co.meldelia.core.model.Job
import co.meldelia.core.model.Purchase
import co.meldelia.core.model.scantoboard.ScanToBoardBoardingParameters
import co.meldelia.core.model.scantoboard.ScanToBoardBoardingState
import co.meldelia.core.model.scantoboard.ScanToBoardDisembarkingParameters
import co.meldelia.core.model.scantoboard.ScanToBoardJourneyParameters
import co.meldelia.core.model.scantoboard.ScanToBoardParameters
import co.meldelia.core.model.scantoboard.ScanningState
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.tracking.ScanToBoardTracker
import co.meldelia.core.tracking.TrackingServiceInterface

import com.segment.analytics.Properties

/**
 * Holds no state between scans beyond its injected collaborators. randomUuidProvider is used only
 * to start a new travel plan in the idle case. dateInMeldeliaFormatUseCase stamps boarding and
 * unboarding times. scanToBoardTracker sends the Passenger Boarded and Passenger Unboarded events,
 * and trackerService sends the RiderBoarded event with its result and rider-count tags.
 */
class HandleScanToBoardUseCase(
    private val jobRepository: JobRepository,
    private val randomUuidProvider: RandomUuidProviderUseCase,
    private val dateInMeldeliaFormatUseCase: GetDateInMeldeliaFormatUseCaseImpl,
    private val scanToBoardTracker: ScanToBoardTracker,
    private val trackerService: TrackingServiceInterface
) {
    suspend operator fun invoke(
        job: Job,
        purchase: Purchase,
        journeyVehicleStopId: String
    ): Result<HandleTicketUseCase.ScanResult> {
        // Base parameters shared by every branch. The travel plan id starts blank and each handler
        // fills it in. Embarking and disembarking parameters start null, the boarding state is
        // NEUTRAL and the product comes from the purchase.
        var scanToBoardParameters = ScanToBoardParameters(
            0L,
            ScanToBoardJourneyParameters(
                riderId = purchase.riderId,
                travelPlanId = "",
                journeyVehicleStopId = journeyVehicleStopId,
                journeyVehicleId = job.journeyVehicleId
            ),
            null,
            null,
            BoardingState.NEUTRAL,
            purchase.productId
        )

        val journeyVehicleId = job.journeyVehicleId

        // Every branch returns from inside this when. The state returned for this rider, stop and
        // vehicle alone decides which handler runs and which repository method receives the
        // submission.
        when (val result = jobRepository.getNewScanToBoardState(purchase.riderId, journeyVehicleStopId, journeyVehicleId)) {
            // A rider with no prior state here is boarded on a new travel plan. Passenger Boarded
            // is tracked before RiderBoarded in this branch.
            ScanToBoardBoardingState.Idle -> {
                trackPassengerBoarded(journeyVehicleId, journeyVehicleStopId)
                trackerService.trackRiderBoarded(job, BoardingResult.RIDER_FOUND, Method.QR_CODE, RiderCountUpdate.INCREASED)
                return handleIdleState(scanToBoardParameters, purchase)
            }

            is ScanToBoardBoardingState.AlreadyScanned -> {
                // Used as a statement, so a scanning state other than these two sends no
                // RiderBoarded event. ALREADY_BOARDED is tagged INCREASED and ALREADY_DISEMBARKED
                // DECREASED, even though this branch submits nothing.
                when (result.scanningState) {
                    ScanningState.ALREADY_BOARDED -> trackerService.trackRiderBoarded(
                        job,
                        BoardingResult.ALREADY_BOARDED,
                        Method.QR_CODE,
                        RiderCountUpdate.INCREASED
                    )
                    ScanningState.ALREADY_DISEMBARKED -> trackerService.trackRiderBoarded(
                        job,
                        BoardingResult.ALREADY_UNBOARDED,
                        Method.QR_CODE,
                        RiderCountUpdate.DECREASED
                    )
                }
                // Returns without any repository call, so a repeated scan leaves the stored state
                // as it was and only shows the rider's name and tags.
                return Result.Success(
                    value = HandleTicketUseCase.ScanResult.AlreadyScanned(
                        name = purchase.riderName,
                        tags = purchase.specialAttentionTags
                    )
                )
            }

            is ScanToBoardBoardingState.Boarded -> {
                // RiderBoarded is sent before Passenger Boarded here, the reverse of the idle
                // branch.
                trackerService.trackRiderBoarded(job, BoardingResult.RIDER_FOUND, Method.QR_CODE, RiderCountUpdate.INCREASED)
                trackPassengerBoarded(journeyVehicleId, journeyVehicleStopId)
                return handleBoardedState(
                    journeyVehicleStopId = journeyVehicleStopId,
                    scanToBoardParameters = scanToBoardParameters,
                    boarded = result,
                    purchase = purchase
                )
            }
            is ScanToBoardBoardingState.Disembarked -> {
                // Builds the same three properties as trackPassengerBoarded but under the
                // Passenger Unboarded event name, inline rather than through a helper.
                val properties = Properties()
                properties.put("journey_vehicle_id", journeyVehicleId)
                properties.put("journey_vehicle_stop_id", journeyVehicleStopId)
                properties.put("method", "qr_code")
                scanToBoardTracker.analytics.trackEventWithProperties("Passenger Unboarded", properties)

                // The RiderBoarded result is still RIDER_FOUND, but the rider count is tagged
                // DECREASED because this scan takes the rider off.
                trackerService.trackRiderBoarded(job, BoardingResult.RIDER_FOUND, Method.QR_CODE, RiderCountUpdate.DECREASED)

                return handleDisembarkedState(
                    journeyVehicleStopId = journeyVehicleStopId,
                    scanToBoardParameters = scanToBoardParameters,
                    disembarked = result,
                    purchase = purchase
                )
            }
            is ScanToBoardBoardingState.LastStateNotUpdated -> {
                // Tracked the same as a fresh boarding, but the handler called after it submits
                // through previewScanToBoard instead of scanAndVerify.
                trackerService.trackRiderBoarded(job, BoardingResult.RIDER_FOUND, Method.QR_CODE, RiderCountUpdate.INCREASED)
                trackPassengerBoarded(journeyVehicleId, journeyVehicleStopId)
                return updateLastEmbarkingState(
                    journeyVehicleStopId = journeyVehicleStopId,
                    scanToBoardParameters = scanToBoardParameters,
                    tripId = result.travelPlanId,
                    purchase = purchase
                )
            }
        }
    }

    /**
     * Sends the Segment Passenger Boarded event keyed by vehicle and stop, with method fixed to
     * qr_code. It is shared by the idle, boarded and last-state-not-updated branches.
     */
    private fun trackPassengerBoarded(journeyVehicleId: String, journeyVehicleStopId: String) {
        val properties = Properties()
        properties.put("journey_vehicle_id", journeyVehicleId)
        properties.put("journey_vehicle_stop_id", journeyVehicleStopId)
        properties.put("method", "qr_code")
        scanToBoardTracker.analytics.trackEventWithProperties("Passenger Boarded", properties)
    }

    /**
     * Gives the submission a fresh travel plan id and leaves embarking parameters null, so no
     * boardedAt or boardedTime is sent. Whatever scanAndVerify returns is discarded, and the scan
     * is reported as Boarded.
     */
    private suspend fun handleIdleState(scanToBoardParameters: ScanToBoardParameters, purchase: Purchase): Result<HandleTicketUseCase.ScanResult> {
        val scanToBoardParametersToSubmit = scanToBoardParameters.copy(
            scanToBoardJourneyParameters = scanToBoardParameters.scanToBoardJourneyParameters.copy(
                travelPlanId = randomUuidProvider()
            )
        )
        jobRepository.scanAndVerify(
            parameters = scanToBoardParametersToSubmit,
            isScSc2b = false
        )

        return Result.Success(
            value = HandleTicketUseCase.ScanResult.Boarded(
                name = purchase.riderName,
                passengerTypeName = purchase.passengerTypeName,
                tags = purchase.specialAttentionTags
            )
        )
    }

    /**
     * Reuses the travel plan id carried by the Boarded state and sets boardedAt to the scanned
     * stop. boardedUnboardedType is read from the base parameters, which invoke creates with null
     * embarking parameters, so it comes out null.
     */
    private suspend fun handleBoardedState(
        journeyVehicleStopId: String,
        scanToBoardParameters: ScanToBoardParameters,
        boarded: ScanToBoardBoardingState.Boarded,
        purchase: Purchase
    ): Result<HandleTicketUseCase.ScanResult> {
        val scanToBoardParametersToSubmit = scanToBoardParameters.copy(
            scanToBoardJourneyParameters = scanToBoardParameters.scanToBoardJourneyParameters.copy(
                travelPlanId = boarded.travelPlanId,
                journeyVehicleStopId = journeyVehicleStopId
            ),
            embarkingParameters = ScanToBoardBoardingParameters(
                boardedAt = journeyVehicleStopId,
                boardedTime = dateInMeldeliaFormatUseCase.formatDate(null),
                boardedUnboardedType = scanToBoardParameters.embarkingParameters?.boardedUnboardedType
            )
        )
        // Submitted through the same scanAndVerify call as the idle case, and its return value is
        // likewise ignored.
        jobRepository.scanAndVerify(
            parameters = scanToBoardParametersToSubmit,
            isScSc2b = false
        )

        return Result.Success(
            value = HandleTicketUseCase.ScanResult.Boarded(
                name = purchase.riderName,
                passengerTypeName = purchase.passengerTypeName,
                tags = purchase.specialAttentionTags
            )
        )
    }

    /**
     * Clears embarking parameters and fills disembarking ones, so the submission carries only the
     * unboarding side. unBoardedAt is read from the base journey parameters, which invoke set to
     * the same journeyVehicleStopId. For example, a scan at stop S1 gives unBoardedAt S1.
     */
    private suspend fun handleDisembarkedState(
        journeyVehicleStopId: String,
        scanToBoardParameters: ScanToBoardParameters,
        disembarked: ScanToBoardBoardingState.Disembarked,
        purchase: Purchase
    ): Result<HandleTicketUseCase.ScanResult> {
        val scanToBoardParametersToSubmit = scanToBoardParameters.copy(
            scanToBoardJourneyParameters = scanToBoardParameters.scanToBoardJourneyParameters.copy(
                travelPlanId = disembarked.travelPlanId,
                journeyVehicleStopId = journeyVehicleStopId
            ),
            embarkingParameters = null,
            disembarkingParameters = ScanToBoardDisembarkingParameters(
                unBoardedAt = scanToBoardParameters.scanToBoardJourneyParameters.journeyVehicleStopId,
                unBoardedTime = dateInMeldeliaFormatUseCase.formatDate(null),
                boardedUnboardedType = scanToBoardParameters.disembarkingParameters?.boardedUnboardedType
            )
        )

        // Unlike the boarding handlers, this one submits through scanToBoard, and the result it
        // reports is OffBoarded rather than Boarded.
        jobRepository.scanToBoard(scanToBoardParametersToSubmit)
        return Result.Success(
            value = HandleTicketUseCase.ScanResult.OffBoarded(
                name = purchase.riderName,
                passengerTypeName = purchase.passengerTypeName,
                tags = purchase.specialAttentionTags
            )
        )
    }

    /**
     * tripId is the travel plan id from LastStateNotUpdated. The embarking parameters are built
     * exactly as in handleBoardedState, boardedAt the scanned stop and a fresh boardedTime, with
     * boardedUnboardedType again null from the base.
     */
    private suspend fun updateLastEmbarkingState(
        journeyVehicleStopId: String,
        scanToBoardParameters: ScanToBoardParameters,
        tripId: String,
        purchase: Purchase
    ): Result<HandleTicketUseCase.ScanResult> {
        val scanToBoardParametersToSubmit = scanToBoardParameters.copy(
            scanToBoardJourneyParameters = scanToBoardParameters.scanToBoardJourneyParameters.copy(
                travelPlanId = tripId,
                journeyVehicleStopId = journeyVehicleStopId
            ),
            embarkingParameters = ScanToBoardBoardingParameters(
                boardedAt = journeyVehicleStopId,
                boardedTime = dateInMeldeliaFormatUseCase.formatDate(null),
                boardedUnboardedType = scanToBoardParameters.embarkingParameters?.boardedUnboardedType
            )
        )
        // Goes to previewScanToBoard rather than scanAndVerify, and its return value is not
        // checked before Boarded is reported.
        jobRepository.previewScanToBoard(
            parameters = scanToBoardParametersToSubmit
        )
        return Result.Success(
            value = HandleTicketUseCase.ScanResult.Boarded(
                name = purchase.riderName,
                passengerTypeName = purchase.passengerTypeName,
                tags = purchase.specialAttentionTags
            )
        )
    }
}
