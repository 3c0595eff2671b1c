package co.meldelia.data.model

import androidx.room.Entity

/**
 * This is a plain class, so equality is by reference only.
 */
@Entity
class PhoneNumberEntity(
    val phoneRowId: Int,
    val number: String,
    val countryCode: String
)
