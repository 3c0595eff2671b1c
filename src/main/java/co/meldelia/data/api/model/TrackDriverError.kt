/*
 * Pairs a numeric error code with its message text.
 */
package co.meldelia.data.api.model

data class TrackDriverError(
    val code: Int, val message: String
)
