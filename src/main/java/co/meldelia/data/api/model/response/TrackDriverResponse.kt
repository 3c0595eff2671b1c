/*
 * Gson model of a driver-tracking reply: a success value as text, plus its Destination.
 */
package co.meldelia.data.api.model.response

data class TrackDriverResponse(
    val success: String,
    val destination: Destination,
)
