/*
 * Registers as a `Before` plugin and stamps each event's extra map with ingestion metadata naming
 * the source and its version. Setup stores nothing, so the `lateinit` `amplitude` stays unset.
 */
package analytics.ampli

import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin

class SetAmpliExtrasPlugin : Plugin {
    override val type: Plugin.Type = Plugin.Type.Before

    override lateinit var amplitude: Amplitude

    override fun setup(amplitude: Amplitude) {
        // do nothing
    }

    override fun execute(event: BaseEvent): BaseEvent {
        val eventExtra = mapOf(
            "ampli" to mapOf(
                "ingestionMetadata" to mapOf(
                    "sourceName" to "android-kotlin-ampli",
                    "sourceVersion" to "2.0.0"
                )
            )
        )
        // Existing extras are kept. A prior top-level `ampli` entry is replaced wholesale, and a
        // null map becomes just this metadata.
        event.extra = (event.extra ?: mapOf()) + eventExtra
        return event
    }
}
