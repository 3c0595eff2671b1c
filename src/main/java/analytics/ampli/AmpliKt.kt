/*
 * Declares the shared top-level `Ampli` instance and its tracking `Plan` values.
 */
@file:JvmName("AmpliKt")

package analytics.ampli

import com.amplitude.android.events.Plan

val ampli = Ampli()

val plan = Plan("import", "android", "1", "YOUR_PLAN_VERSION_ID")
