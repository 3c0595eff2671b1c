@file:JvmName("EnumCustomNavTypesKt")

package co.meldelia.presentation.navtype

import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType

/**
 * With Nothing as the type argument, this declaration fixes no enum class.
 */
val enumNavType = DestinationsEnumNavType<Nothing>()
