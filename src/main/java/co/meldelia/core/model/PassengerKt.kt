/*
 * Extension predicates sort a passenger into boarding lists by combining Passenger's boarded and
 * selection flags.
 */
@file:JvmName("PassengerKt")

package co.meldelia.core.model

fun Passenger.isDisembarkingAt(currentStopId: String) =
    this.boarded
            && !this.selectedForOffBoarding
            && this.isBoardedAtOtherStop(currentStopId)

fun Passenger.isNotBoardedAndNotSelectedInListAsDisembarked() = !this.selectedForBoarding && !this.selectedForOffBoarding && !this.boarded

/**
 * Compares the boardedAt value directly with the stop id.
 */
private fun Passenger.isBoardedAtOtherStop(stopId: String) = this.boardedAt != stopId
