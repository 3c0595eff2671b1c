/*
 * Copies a stored phone number row's id, number and country code, in that order, into the core
 * PhoneNumber model.
 */
package co.meldelia.data.mapper

import co.meldelia.core.model.PhoneNumber
import co.meldelia.data.model.PhoneNumberEntity

object PhoneNumberMapper {
    fun toPhoneNumber(entity: PhoneNumberEntity): PhoneNumber =
        PhoneNumber(entity.phoneRowId, entity.number, entity.countryCode)
}
