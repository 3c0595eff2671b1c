/*
 * Creates the one PhoneNumber nav type used for arguments, with a Parcelable serializer for
 * PhoneNumber.
 */
@file:JvmName("PhoneNumberNavTypeKt")

package co.meldelia.presentation.navtype

import co.meldelia.core.model.PhoneNumber
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

val phoneNumberNavType = PhoneNumberNavType(DefaultParcelableNavTypeSerializer(PhoneNumber::class.java))
