// Stand-in for play-services-location's LocationRequest: what the fused client stand-in asks of the
// platform LocationManager.
package com.google.android.gms.location

class LocationRequest private constructor(
    val priority: Int,
    val intervalMillis: Long,
    val minUpdateIntervalMillis: Long,
    val maxUpdateDelayMillis: Long,
    val minUpdateDistanceMeters: Float,
    val isWaitForAccurateLocation: Boolean,
) {
    /**
     * Takes a negative intervalMillis without complaint, while the real builder rejects it.
     */
    class Builder(private val intervalMillis: Long) {
        private var priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
        private var minUpdateIntervalMillis = -1L
        private var maxUpdateDelayMillis = 0L
        private var minUpdateDistanceMeters = 0f
        private var waitForAccurateLocation = false

        /**
         * Accepts any int, while the real builder rejects values other than the Priority
         * constants.
         */
        fun setPriority(priority: Int) = apply { this.priority = priority }
        fun setMinUpdateIntervalMillis(millis: Long) = apply { minUpdateIntervalMillis = millis }
        fun setMaxUpdateDelayMillis(millis: Long) = apply { maxUpdateDelayMillis = millis }
        fun setMinUpdateDistanceMeters(meters: Float) = apply { minUpdateDistanceMeters = meters }
        fun setWaitForAccurateLocation(wait: Boolean) = apply { waitForAccurateLocation = wait }

        fun build() = LocationRequest(
            priority,
            intervalMillis,
            if (minUpdateIntervalMillis < 0) intervalMillis else minOf(minUpdateIntervalMillis, intervalMillis),
            maxUpdateDelayMillis,
            minUpdateDistanceMeters,
            waitForAccurateLocation,
        )
    }
}

object Priority {
    const val PRIORITY_HIGH_ACCURACY = 100
    const val PRIORITY_BALANCED_POWER_ACCURACY = 102
    const val PRIORITY_LOW_POWER = 104
    const val PRIORITY_PASSIVE = 105
}
