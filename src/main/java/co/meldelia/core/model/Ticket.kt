/*
 * Sealed ticket base carrying the rider's id and name and the passenger type name.
 */
package co.meldelia.core.model

sealed class Ticket(
    val riderId: String,
    val riderName: String,
    val passengerTypeName: String
)
