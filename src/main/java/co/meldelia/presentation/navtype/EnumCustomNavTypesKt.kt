@file:JvmName("EnumCustomNavTypesKt")

package co.meldelia.presentation.navtype

import co.meldelia.presentation.common.ScreenType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType

/**
 * Nav type of the ScreenType argument of ReportDialogDestination.
 */
val enumNavType = DestinationsEnumNavType(ScreenType::class.java)
