/*
 * Sends Amplitude events through Ampli and gates every overridden method on a remote-config
 * boolean flag. The flag is read once at construction to seed trackingEnabledState. A collector
 * started in init then keeps that state in step with real-time remote config changes. Each
 * override passes its work to runIfEnabled, so while the flag is false nothing reaches Ampli.
 */
package co.meldelia.core.tracking

import analytics.ampli.Ampli
import analytics.ampli.RiderBoarded
import android.content.Context
import co.meldelia.core.extenstions.collectLatestWithScope
import co.meldelia.core.model.Job
import co.meldelia.core.remoteconfig.RemoteConfig
import co.meldelia.core.remoteconfig.RemoteConfigData
import co.meldelia.core.repository.JobRepository
import com.amplitude.core.events.Identify
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

@Singleton
class AmplitudeTrackingService(
    private val remoteConfig: RemoteConfig,
    private val appContext: Context,
    val ampli: Ampli,
    userRepository: JobRepository,
    dispatcher: CoroutineDispatcher
) : TrackingServiceInterface {

    lateinit var jobRepository: JobRepository


    /**
     * Exposes the injected repository's jobState unchanged; runIfEnabled reads
     * trackingEnabledState, not this.
     */
    val trackingEnabled =
        userRepository.jobState

    /**
     * Seeded synchronously, so calls made before the first real-time update are already gated by
     * the flag's current value.
     */
    private val trackingEnabledState =
        MutableStateFlow(
            remoteConfig.getBooleanValue(
                "FF_231024_AMPLITUDE_EVENTS"
            )
        )

    init {
        ampli.load(appContext)
        // Updates the state only when the whole safe-call chain is non-null and yields a boolean;
        // a null update leaves the previous value in place.
        collectLatestWithScope(remoteConfig.getRealTimeChangesOf("FF_231024_AMPLITUDE_EVENTS"),
            { value: RemoteConfigData.FirebaseRealTimeFeatureFlag? ->
                value?.value?.asBoolean()?.apply {
                    // update amplitude tracking
                    trackingEnabledState.value = this
                    Timber.d("#FIREBASE_REALTIME isAmplitudeTrackingEnabled $this")
                }
            },
            scope = CoroutineScope(dispatcher),
        )
    }

    override fun reset() {
        runIfEnabled {
            ampli.client?.reset()
        }
    }

    override fun flush() {
        runIfEnabled {
            ampli.flush()
        }
    }

    override fun initialize() {
        runIfEnabled {
            val identify = Identify()
            // Identify.add increments a numeric user property, so each initialize call adds 1 to
            // Trips Completed.
            identify.add("Trips Completed", 1)
            ampli.client?.identify(
                identify = identify,
                options = null
            )
        }
    }

    override fun setLocationPermission(
        transportManager: String,
        newValue: analytics.ampli.Identify.LocationPermissionStatus
    ) {
        runIfEnabled {
            ampli.setLocationPermission(
                transportManager = transportManager,
                newValue = newValue
            )
        }
    }

    override fun trackRiderBoarded(
        job: Job,
        result: RiderBoarded.BoardingResult,
        method: RiderBoarded.Method,
        update: RiderBoarded.RiderCountUpdate
    ) {

        // The task object is built before runIfEnabled checks the flag; only its invocation is
        // gated.
        runIfEnabled(RiderBoardedTask(this, job, method, result, update))
    }

    override fun trackJobStarted(job: Job) {
        runIfEnabled(JobEventTask(this, job, 2))
    }

    override fun trackStopDeparture(job: Job) {
        runIfEnabled(JobEventTask(this, job, 1))
    }

    override fun identify(userId: String?, locationPermissionStatus: analytics.ampli.Identify.LocationPermissionStatus?) {
        // Here the task is built inside the lambda, so its construction is gated as well as its
        // invocation.
        runIfEnabled { TrackingActionTask(locationPermissionStatus, this, userId, 0).invoke() }
    }

    private fun runIfEnabled(function: () -> Unit) {
        // Only an exact true runs the function, and it runs synchronously on the caller's thread.
        if (trackingEnabledState.value == true) function.invoke()
    }
}
