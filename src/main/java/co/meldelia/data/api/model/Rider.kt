/*
 * Rider identity from JSON; a plain class, so instances compare by reference, without data-class
 * equality or copy.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

class Rider (
    @SerializedName("rider_id")
    val riderId: String,
    @SerializedName("rider_birthdate")
    val riderBirthdate: String,
    @SerializedName("rider_name")
    val riderName: String,
    @SerializedName("rider_surname")
    val riderSurname: String
)
