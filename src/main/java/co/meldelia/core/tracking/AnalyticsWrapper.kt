/*
 * Wraps a Segment Analytics client behind a remote-config kill switch. The flag seeds
 * segmentDisabled at construction, and a collector started in init updates it on real-time
 * changes. Both track methods drop the event while the flag is true.
 */
package co.meldelia.core.tracking

import co.meldelia.core.extenstions.collectLatestWithScope
import co.meldelia.core.remoteconfig.RemoteConfig
import co.meldelia.core.remoteconfig.RemoteConfigData
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class AnalyticsWrapper(remoteConfig: RemoteConfig, analytics: Analytics, dispatcher: CoroutineDispatcher) {

    private val remoteConfig: RemoteConfig = remoteConfig

    /**
     * Public so that callers such as TrackingServiceImpl can gate flush and identify on the same
     * switch; true means Segment is off.
     */
    val segmentDisabled =
        MutableStateFlow(
            remoteConfig.getBooleanValue(
                "FF_31102024_DISABLE_SEGMENT"
            )
        )

    val analytics: Analytics = analytics

    init {
        collectLatestWithScope(remoteConfig.getRealTimeChangesOf("FF_31102024_DISABLE_SEGMENT"),
            { value: RemoteConfigData.FirebaseRealTimeFeatureFlag? ->
                value?.value?.asBoolean()?.apply {
                    segmentDisabled.value = this
                }
            },
            scope = CoroutineScope(dispatcher),
        )
    }

    fun trackEvent(eventName: String) {
        // Sends the event with null properties.
        if (!segmentDisabled.value) analytics.track(eventName, null)
    }

    fun trackEventWithProperties(eventName: String, properties: Properties) {
        if (!segmentDisabled.value) analytics.track(eventName, properties)
    }

}
