/*
 * Holds a phone number, country code and row id.
 */
package co.meldelia.data.model

import androidx.room.ColumnInfo

/**
 * phoneRowId is read from and written to the prefix column.
 */
class PhoneNumberEntity(
    @ColumnInfo(name = "prefix")
    val phoneRowId: Int,
    val number: String,
    val countryCode: String
)
