/*
 * Models where the driver is within a job as one of six states, each carrying what that stage
 * needs. The companion's invoke derives the state from a Job and its passengers. It builds
 * NotStarted, OutOfSync and GoingToStop itself, and hands the current stop to caller-supplied
 * suspend builders once the driver has arrived. specialAttentionItems and safeguardingState
 * compute the tag counts and the boarding and drop-off counts packed into those states. The
 * extension functions at the end read common fields across states by type, falling back to empty
 * or null values for the remaining case.
 */
package co.meldelia.core.model

import co.meldelia.core.model.tags.SpecialAttentionItem
import co.meldelia.core.model.tags.Tag
import java.util.Date

/**
 * Each subclass overrides journeyVehicleId with its own constructor property and passes it up
 * unchanged.
 */
sealed class JourneyState(open val journeyVehicleId: String) {

	companion object {
		/**
		 * Picks the stage from the job's stops: the first stop not yet departed from is the current
		 * one. Arrived there means at that stop (or at the final stop when it is the last one),
		 * otherwise the driver is going to it.
		 */
		suspend operator fun invoke(
			job: Job,
			passengers: List<Passenger>,
			atStop: suspend (JourneyStop) -> JourneyState,
			atFinalStop: suspend (JourneyStop) -> JourneyState
		): JourneyState {
			// OutOfSync wins over every other check, whatever the stops or arrival times say.
			if (job.wayStatus == WayStatus.OutOfSync) return OutOfSync(job.journeyVehicleId)
			val stops = job.stops
			// A job counts as started once its way status is past NotStarted, a trip start time is
			// recorded, or any stop has a real arrival. So a NotStarted status with one arrived
			// stop still proceeds.
			val started = job.wayStatus != WayStatus.NotStarted || job.tripStartedDateTime != null ||
				stops.any { !it.realArrivalTime.isNullOrEmpty() }
			// An empty stop list also yields NotStarted, which keeps the later stops.last() calls
			// from being reached with no stops.
			if (!started || stops.isEmpty()) {
				return NotStarted(
					journeyVehicleId = job.journeyVehicleId,
					firstStopId = job.firstStopId,
					stops = stops,
					driverId = job.driverId,
					jobType = JobType.from(job),
					forceDisembark = job.forceDisembark,
					isUts = job.isUts,
					journeyEndTime = job.journeyEndTime,
					specialAttentionTags = specialAttentionItems(passengers)
				)
			}
			// Stops are taken in list order. Example: with three stops where only the first two
			// have real departures, the third is current. If all three have departures, the
			// final-stop builder gets the last stop.
			val currentStop = stops.firstOrNull { it.realDepartureTime.isNullOrEmpty() } ?: return atFinalStop(stops.last())
			return when {
				// Not yet arrived at the current stop means driving toward it. The safeguarding
				// counts are for that stop, and a missing loop index becomes 0.
				currentStop.realArrivalTime.isNullOrEmpty() -> GoingToStop(
					journeyVehicleId = job.journeyVehicleId,
					nextStop = currentStop,
					jobType = JobType.from(job),
					safeguardingState = safeguardingState(currentStop.id, passengers),
					isFirstStop = currentStop.id == job.firstStopId,
					utsJourney = UtsJourney(job.isUts, job.driverInstructions, job.loopIndex ?: 0),
					stops = stops
				)
				// Arrived at the last stop goes to the final-stop builder; arrived at any earlier
				// stop goes to atStop.
				currentStop == stops.last() -> atFinalStop(currentStop)
				else -> atStop(currentStop)
			}
		}

		/** One item per tag that the riders carry, in the order of Tag's values, with the number of riders carrying it. */
		fun specialAttentionItems(passengers: List<Passenger>) = Tag.entries.mapNotNull { tag ->
			passengers.count { tag in it.specialAttentionTags }.takeIf { it > 0 }?.let { SpecialAttentionItem(tag, it) }
		}

		/**
		 * The safeguard mode and junior age come with the passengers; the counts are of the riders
		 * boarding and getting off at the given stop.
		 */
		fun safeguardingState(stopId: String, passengers: List<Passenger>): SafeguardingState {
			// Riders marked notTraveling are left out of both counts. A rider whose boarding and
			// drop-off ids both equal stopId counts in both.
			val boarding = passengers.count { it.boardingVehicleStopId == stopId && !it.notTraveling }
			val unboarding = passengers.count { it.dropOffVehicleStopId == stopId && !it.notTraveling }
			// The mode is read from the first passenger only; an empty list gives None.
			return when (passengers.firstOrNull()?.safeguardMode ?: SafeguardMode.NONE) {
				SafeguardMode.NONE -> SafeguardingState.None
				// The junior age threshold is also taken from the first passenger.
				SafeguardMode.JUNIORS -> SafeguardingState.JUNIORS(
					boarding, unboarding, passengers.first().juniorityAgeThreshold, passengers
				)
				// The flag passed is true only when no passenger is on a RETURN journey. An empty
				// list never reaches this branch, because it yields NONE above.
				SafeguardMode.ALL -> SafeguardingState.All(
					boarding, unboarding, passengers.none { it.journeyType == JourneyType.RETURN }, passengers
				)
			}
		}
	}

	/**
	 * State at a stop of a job; invoke never builds it itself, only a caller's builder can. seats
	 * defaults to 0.
	 */
	data class AtJustBoardStop(
		override val journeyVehicleId: String,
		val currentStop: JourneyStop,
		val nextStopId: String,
		val forceDisembark: Boolean,
		val jobType: JobType,
		val isFirstStop: Boolean,
		val utsJourney: UtsJourney,
		val nextStop: JourneyStop?,
		val seats: Int = 0
	) : JourneyState(journeyVehicleId) {
		val driverInstructionsTopMenu = utsJourney.isUts
		/**
		 * The modal is raised only at the first stop of loop index 0 on a UTS journey, while the
		 * top menu shows instructions at every UTS stop.
		 */
		val driverInstructionsModalEvent = utsJourney.isUts && isFirstStop && utsJourney.loopIndex == 0
	}

	data class AtStop(
		override val journeyVehicleId: String,
		val currentStop: JourneyStop,
		val nextStopId: String,
		val passengers: List<Passenger>,
		val numPassengersGettingOff: Int,
		val safeguardingState: SafeguardingState,
		val jobType: JobType,
		val isScanToBoard: Boolean,
		val utsJourney: UtsJourney,
		val isFirstStop: Boolean,
		val forceDisembark: Boolean,
		val driverInstructions: String,
		val seats: Int = 0,
		val nextStop: JourneyStop?
	) : JourneyState(journeyVehicleId) {

		/**
		 * Riders with a used ticket are excluded. The rest are kept if they board here and haven't
		 * boarded, or drop off here and have boarded. Example: an already-boarded rider whose
		 * pickup is this stop is kept only if this is also their drop-off.
		 */
		val passengersBoardingOrOffBoardingAtCurrentStop = passengers.filter { passengerManifestItem ->
				!passengerManifestItem.ticketUsed && (
					(passengerManifestItem.boardingVehicleStopId == currentStop.id && !passengerManifestItem.boarded) ||
					(passengerManifestItem.dropOffVehicleStopId == currentStop.id && passengerManifestItem.boarded))
			}

		val driverInstructionsTopMenu = utsJourney.isUts

		/**
		 * Events may be emitted only while this stop has no real departure recorded.
		 */
		val canEmitEvent = currentStop.realDepartureTime.isNullOrEmpty()
	}

	/**
	 * Like AtStop, only produced by a caller's builder, never directly by invoke.
	 */
	data class FinalStop(
		override val journeyVehicleId: String,
		val currentStop: JourneyStop,
		val passengersGettingOff: Int,
		val driverHelpline: PhoneNumber?,
		val safeguardingState: SafeguardingState,
		val passengers: List<Passenger>,
		val stops: List<JourneyStop>,
		val isScanToBoard: Boolean,
		val jobType: JobType,
		val forceDisembark: Boolean,
		val utsJourney: UtsJourney
	) : JourneyState(journeyVehicleId)

	data class GoingToStop(
		override val journeyVehicleId: String,
		val nextStop: JourneyStop,
		val jobType: JobType,
		val safeguardingState: SafeguardingState,
		val isFirstStop: Boolean,
		val utsJourney: UtsJourney,
		val stops: List<JourneyStop>
	) : JourneyState(journeyVehicleId) {
		/**
		 * Top menu instructions are hidden while heading to the first stop.
		 */
		val driverInstructionsTopMenu = utsJourney.isUts && !isFirstStop
		/**
		 * indexOf matches by data-class equality. For three stops, heading to index 2 gives true;
		 * a UTS journey always gives false.
		 */
		val isApproachingLastStop = !utsJourney.isUts && stops.indexOf(nextStop) == stops.size - 1
	}

	/**
	 * hasSpecialAttentionSection defaults to whether any tag item exists, but a caller may pass it
	 * explicitly.
	 */
	data class NotStarted(
		override val journeyVehicleId: String,
		val firstStopId: String,
		val stops: List<JourneyStop>,
		val driverId: String?,
		val jobType: JobType,
		val forceDisembark: Boolean,
		val isUts: Boolean,
		val journeyEndTime: Date?,
		val specialAttentionTags: List<SpecialAttentionItem>,
		val hasSpecialAttentionSection: Boolean = specialAttentionTags.isNotEmpty()
	) : JourneyState(journeyVehicleId)

	/**
	 * Carries only the vehicle id, so the helpers below return their empty, null or false defaults
	 * for it.
	 */
	data class OutOfSync(
		override val journeyVehicleId: String
	) : JourneyState(journeyVehicleId)
}

/**
 * Each helper below switches on the concrete state; the else branch catches OutOfSync.
 */
fun JourneyState.getDriverInstructions() =
    when (this) {
        is JourneyState.NotStarted -> ""
        is JourneyState.GoingToStop -> this.utsJourney.driverInstructions
        is JourneyState.AtStop -> this.utsJourney.driverInstructions
        is JourneyState.AtJustBoardStop -> this.utsJourney.driverInstructions
        is JourneyState.FinalStop -> this.utsJourney.driverInstructions
        else -> ""
    }

/**
 * For NotStarted the name comes from the first stop in the list.
 */
fun JourneyState.getStopName() =
    when (this) {
        is JourneyState.NotStarted -> this.stops.first().name
        is JourneyState.GoingToStop -> this.nextStop.name
        is JourneyState.AtStop -> this.currentStop.name
        is JourneyState.AtJustBoardStop -> this.currentStop.name
        is JourneyState.FinalStop -> this.currentStop.name
        else -> ""
    }

fun JourneyState.getUtsJourney(): UtsJourney? =
    when (this) {
        is JourneyState.NotStarted -> null
        is JourneyState.GoingToStop -> this.utsJourney
        is JourneyState.AtStop -> this.utsJourney
        is JourneyState.AtJustBoardStop -> this.utsJourney
        is JourneyState.FinalStop -> this.utsJourney
        else -> null
    }

fun JourneyState.isUts() =
    when (this) {
        is JourneyState.NotStarted -> this.isUts
        is JourneyState.GoingToStop -> this.utsJourney.isUts
        is JourneyState.AtStop -> this.utsJourney.isUts
        is JourneyState.AtJustBoardStop -> this.utsJourney.isUts
        is JourneyState.FinalStop -> this.utsJourney.isUts
        else -> false
    }

/**
 * NotStarted always counts as the first stop, while FinalStop falls to else and gives false.
 */
fun JourneyState.isFirstStop() =
    when (this) {
        is JourneyState.NotStarted -> true
        is JourneyState.GoingToStop -> this.isFirstStop
        is JourneyState.AtStop -> this.isFirstStop
        is JourneyState.AtJustBoardStop -> this.isFirstStop
        else -> false
    }

/**
 * Ids come from JourneyStop.id, the same value the stop's own getJourneyVehicleStopId returns.
 */
fun JourneyState.getJourneyVehicleStopId() =
    when (this) {
        is JourneyState.NotStarted -> this.stops.first().id
        is JourneyState.GoingToStop -> this.nextStop.id
        is JourneyState.AtStop -> this.currentStop.id
        is JourneyState.AtJustBoardStop -> this.currentStop.id
        is JourneyState.FinalStop -> this.currentStop.id
        else -> ""
    }
