// Stand-in for the Datadog Android SDK core (the served SDK uploads to Datadog's intake): holds the
// configuration and tracking consent that the Logs stand-in reads; nothing goes to the network.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

enum class DatadogSite { US1, US3, US5, EU1, AP1, US1_FED }

object Datadog {
    @Volatile
    var configuration: Configuration? = null
        private set
    @Volatile
    var trackingConsent: TrackingConsent = TrackingConsent.PENDING
        private set

    /**
     * Returns nothing, where the real SDK's initialize returns the created SDK core, or null when
     * it is already initialised.
     */
    @JvmStatic
    fun initialize(context: Context, configuration: Configuration, trackingConsent: TrackingConsent) {
        synchronized(this) {
            if (this.configuration != null) return
            this.configuration = configuration
            this.trackingConsent = trackingConsent
        }
    }

    @JvmStatic
    fun isInitialized(): Boolean = configuration != null

    @JvmStatic
    fun setTrackingConsent(consent: TrackingConsent) {
        trackingConsent = consent
    }
}
