/*
 * Builds the shared nav type for ReportFormData arguments from a Parcelable serializer of that
 * nested class.
 */
@file:JvmName("ReportFormFragmentReportFormDataNavTypeKt")

package co.meldelia.presentation.navtype

import co.meldelia.presentation.report.ReportFormFragment
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

val reportFormDataNavType = ReportFormFragmentReportFormDataNavType(DefaultParcelableNavTypeSerializer(ReportFormFragment.ReportFormData::class.java))
