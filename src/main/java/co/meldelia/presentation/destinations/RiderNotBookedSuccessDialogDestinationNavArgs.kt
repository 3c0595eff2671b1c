/*
 * Carries the rider name argument shown by the not-booked success dialog.
 */
package co.meldelia.presentation.destinations

data class RiderNotBookedSuccessDialogDestinationNavArgs(
    val riderName: String
)
