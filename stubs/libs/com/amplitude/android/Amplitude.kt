// Stand-in for Amplitude's Android SDK (see com.amplitude.core.Amplitude): the Android
// configuration with the tracking plan.
package com.amplitude.android

import android.content.Context
import com.amplitude.android.events.Plan

/**
 * Takes only a few of the options that the real SDK's Android configuration offers.
 */
open class Configuration(
    apiKey: String,
    val context: Context,
    flushQueueSize: Int = 30,
    optOut: Boolean = false,
    var plan: Plan? = null,
) : com.amplitude.core.Configuration(apiKey, flushQueueSize, optOut)

open class Amplitude(override val configuration: Configuration) : com.amplitude.core.Amplitude(configuration)
