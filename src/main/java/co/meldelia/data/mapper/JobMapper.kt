/*
 * Converts a stored job and its stop rows into the domain Job, copying most fields one to one and
 * deriving the rest. The stop list and the first and last stops all go through the injected
 * ToJourneyStopMapper, so stop conversion, including the fallback geofence, happens in one place.
 * Raw status strings and phone numbers become typed values here, and no state is kept between
 * calls.
 */
package co.meldelia.data.mapper

import co.meldelia.core.mapper.Mapper
import co.meldelia.core.model.Job
import co.meldelia.core.model.WayStatus
import co.meldelia.data.model.JobWithStops
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JobMapper @Inject constructor(private val stopMapper: ToJourneyStopMapper) :
    Mapper<JobWithStops, Job> {
    /**
     * Reads scalar fields from source.job and the stop rows from source.stops. A null stop list
     * becomes an empty one, while origin, destination and firstStopId come from the job's own
     * firstStop and lastStop rather than from that list.
     */
    override fun toJob(source: JobWithStops): Job {
        val job = with(source.job) {
            // wayStatus is matched on exact upper-case strings, so any other text, such as
            // "ongoing", maps to WayStatus.Unknown. A null journeyVehicleVersion gives version 1.
            Job(
                journeyVehicleId = journeyVehicleId,
                journeyId = journeyId,
                journeyGroupId = journeyGroupId,
                departureDate = departureDate,
                arrivalDate = arrivalDate,
                supplierId = supplierId,
                supplierName = supplierName,
                registrationNumber = registrationNumber,
                vehicleType = vehicleType,
                wayStatus = when (wayStatus) {
                    "NOT_STARTED" -> WayStatus.NotStarted
                    "COMPLETED_NOT_SYNCED" -> WayStatus.CompletedNotSynced
                    "ONGOING" -> WayStatus.OnGoing
                    "OUT_OF_SYNC" -> WayStatus.OutOfSync
                    "COMPLETED" -> WayStatus.Completed
                    else -> WayStatus.Unknown
                },
                driverId = driverId,
                driverName = driverName,
                driverHelpLine = driverHelpLine?.let { PhoneNumberMapper.toPhoneNumber(it) },
                driver_link = driver_link,
                currentStopId = currentStop,
                nextStopId = nextStop,
                seats = seats,
                seatsOnSale = seatsOnSale,
                jobSheetSent = jobSheetSent,
                vehicleId = vehicleId,
                vehicleDescription = vehicleDescription,
                origin = firstStop.name,
                destination = lastStop.name,
                stops = source.stops.orEmpty().map { stopMapper.toJourneyStop(it) },
                firstStopId = firstStop.id,
                marketId = marketId,
                version = journeyVehicleVersion ?: 1,
                isJustBoard = isShuttle,
                loopIndex = loopIndex,
                productId = productId,
                isScanToBoard = isScanToBoard,
                isUts = isUts,
                driverInstructions = driverInstructions,
                journeyEndTime = journeyEndTime,
                forceDisembark = forceDisembark,
                isLoop = isLoop,
                endTripEarlyAllowed = endTripEarlyAllowed,
                journeyType = journeyType,
                tripStartedDateTime = tripStartedDateTime,
                driverPhoneNumber = driverPhoneNumber?.let {
                    // A null driverPhoneNumber reaches the !! and throws NullPointerException, so
                    // jobs passed in must carry a driver number.
                    PhoneNumberMapper.toPhoneNumber(
                        it
                    )
                }!!,
                businessPhoneNumber = businessPhoneNumber?.let {
                    // Unlike the driver number, a missing business number stays null in the Job.
                    PhoneNumberMapper.toPhoneNumber(
                        it
                    )
                },
                firstStop = stopMapper.toJourneyStop(firstStop),
                lastStop = stopMapper.toJourneyStop(lastStop),
                businessName = businessName,
                businessEmail = businessEmail,
                programName = programName,
                programId = programId,
                vertical = vertical,
                routeName = routeName
            )
        }

        return job
    }
}
