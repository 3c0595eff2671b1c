package co.meldelia.core.model

/**
 * States with no UTS journey give an empty string, so callers get a String, never null.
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
 * NotStarted reads the first stop, so an empty stop list throws NoSuchElementException instead of
 * returning the empty-string fallback.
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

/**
 * This returns null for NotStarted and any other state without a UTS journey. Callers must handle
 * null.
 */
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
        is JourneyState.NotStarted -> this.isUts()
        is JourneyState.GoingToStop -> this.utsJourney.isUts()
        is JourneyState.AtStop -> this.utsJourney.isUts()
        is JourneyState.AtJustBoardStop -> this.utsJourney.isUts()
        is JourneyState.FinalStop -> this.utsJourney.isUts()
        else -> false
    }

/**
 * NotStarted always counts as the first stop. FinalStop and unlisted states always give false.
 */
fun JourneyState.isFirstStop() =
    when (this) {
        is JourneyState.NotStarted -> true
        is JourneyState.GoingToStop -> this.isFirstStop()
        is JourneyState.AtStop -> this.isFirstStop()
        is JourneyState.AtJustBoardStop -> this.isFirstStop()
        else -> false
    }

/**
 * This uses the same stop choice as getStopName. NotStarted also throws on an empty stop list.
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
