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
    override fun toJob(source: JobWithStops): Job {
        val job = with(source.job) {
            Job(
                journeyID = journeyVehicleId,
                groupId = journeyId,
                journeyGroupId = journeyGroupId,
                startTime = departureDate,
                endTime = arrivalDate,
                busCompanyID = supplierId,
                busCompanyName = supplierName,
                licensePlate = registrationNumber,
                busModel = vehicleType,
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
                driverLink = driverLink,
                currentStop = currentStop,
                nextStop = nextStop,
                seats = seats,
                seatsOnSale = seatsOnSale,
                busPlateId = busPlateId,
                vehicleId = vehicleId,
                vehicleDescription = vehicleDescription,
                startStop = firstStop.name,
                endStop = lastStop.name,
                stops = source.stops.map { stopMapper.toJourneyStop(it) },
                firstSopFirstStopId = firstStop.id,
                firstSopFirstStopLocation = marketId,
                version = journeyVehicleVersion ?: 1,
                isShuttle = isShuttle,
                loopIndex = loopIndex,
                productId = productId,
                scanToBoard = isScanToBoard,
                isUts = isUts,
                driverInstructions = driverInstructions,
                journeyEndTime = journeyEndTime,
                forceDisembark = forceDisembark,
                isTripStarted = isTripStarted ?: false,
                endTripEarlyAllowed = endTripEarlyAllowed,
                journeyType = journeyType,
                tripStartedDateTime = tripStartedDateTime,
                driverPhoneNumber = driverPhoneNumber?.let {
                    PhoneNumberMapper.toPhoneNumber(
                        it
                    )
                }!!,
                businessPhoneNumber = businessPhoneNumber?.let {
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
