// Part of the Amplitude SDK stand-in: the tracking plan an event belongs to.
package com.amplitude.android.events

data class Plan(
    val branch: String? = null,
    val source: String? = null,
    val version: String? = null,
    val versionId: String? = null,
)
