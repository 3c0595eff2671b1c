/*
 * Provides the shared nav type for JobType arguments, backed by a Parcelable serializer of
 * JobType.
 */
@file:JvmName("JobTypeNavTypeKt")

package co.meldelia.presentation.navtype

import co.meldelia.core.model.JobType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

val jobTypeNavType = JobTypeNavType(DefaultParcelableNavTypeSerializer(JobType::class.java))
