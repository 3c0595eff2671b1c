/*
 * Exposes a single top-level nav type instance for DriverInstructionsUi arguments.
 */
@file:JvmName("DriverInstructionsUiNavTypeKt")

package co.meldelia.presentation.navtype

import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsUi
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

/**
 * The serializer is given the same class that parseValue casts its result to.
 */
val driverInstructionsUiNavType = DriverInstructionsUiNavType(DefaultParcelableNavTypeSerializer(DriverInstructionsUi::class.java))
