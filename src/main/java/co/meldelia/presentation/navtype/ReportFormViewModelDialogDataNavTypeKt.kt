/*
 * Provides the shared DialogData nav type; its serializer takes no class argument, unlike the
 * Parcelable ones.
 */
@file:JvmName("ReportFormViewModelDialogDataNavTypeKt")

package co.meldelia.presentation.navtype

import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer

val reportFormDialogDataNavType = ReportFormViewModelDialogDataNavType(DefaultSerializableNavTypeSerializer())
