/*
 * Describes the screen at an arrived stop: whether the stop is a pickup or drop-off, the departure
 * time, passenger lists and counts, and flags for which controls to show. It is marked deprecated
 * in favour of the MVI state. Only loading and showRefreshButton have defaults, false and true;
 * every other field must be passed.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.legacystate

import co.meldelia.core.model.Passenger
import co.meldelia.presentation.journey.ui.boarding.BoardingCountState
import java.util.Date

@Deprecated(
    """Use MVI state JourneyArrivedStopState.State in package
    co.meldelia.arch.mvi.journeyarrivedstop"""
)
data class State(
    val stopName: String,
    val stopIsPickup: Boolean,
    val stopIsDropOff: Boolean,
    val departureDate: Date?,
    val passengers: List<Passenger>,
    val additionalPassengers: List<Passenger>,
    val passengersBoarded: String,
    val totalPassengersBoarding: Int,
    val passengersOnBoard: Int,
    val passengersGettingOff: Int,
    val loading: Boolean = false,
    val boardingCountState: BoardingCountState,
    val showPassengerCounter: Boolean,
    val showGettingOffCounter: Boolean,
    val showScanToggle: Boolean,
    val showRefreshButton: Boolean = true,
    val specialAttentionBannerVisible: Boolean,
)
