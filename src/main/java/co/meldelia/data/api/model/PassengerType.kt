/*
 * Pairs the identifier of one passenger type with its display name.
 */
package co.meldelia.data.api.model

data class PassengerType (
    val id: String,
    val name: String
)
