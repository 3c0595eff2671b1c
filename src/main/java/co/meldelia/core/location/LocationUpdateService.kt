/*
 * Runs a foreground location service that, when started with permission, feeds location fixes into
 * LocationRepository. onStartCommand promotes the service to foreground with a notification and
 * then launches collection only on the first successful start, guarded by an atomic flag. The
 * tracking resolution drives the stream: each new value replaces the running LocationClient flow
 * with one using that minimum distance. All work runs in a scope built from one SupervisorJob on
 * Dispatchers.IO, which onDestroy cancels.
 */
package co.meldelia.core.location

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import co.meldelia.core.datasource.TrackingDataSource
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.LocationRepository
import co.meldelia.core.repository.UserRepository
import co.meldelia.core.usecase.GetTrackingResolutionUseCase
import co.meldelia.core.usecase.hasLocationPermission
import co.meldelia.driversapp.R
import co.meldelia.presentation.login.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

@AndroidEntryPoint
class LocationUpdateService : Hilt_LocationUpdateService(), CoroutineScope {

    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var jobRepository: JobRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var trackingDataSource: TrackingDataSource

    @Inject
    lateinit var getTrackingResolutionUseCase: GetTrackingResolutionUseCase

    /**
     * As a getter, this reads job only when used, after construction has set it, so every launch
     * shares one parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    private val job = SupervisorJob()
    /**
     * Stops a second collection from starting when onStartCommand runs again on a service that is
     * already started.
     */
    private val isRunning = AtomicBoolean(false)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate")
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist from API 26; below that the notification is posted without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.location_service_notification), NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning.set(false)
        Timber.tag(TAG).d("onDestroy location update service.")
        // Cancelling job ends the location collection, and through awaitClose it also removes the
        // location callback.
        cancel()
    }

    /**
     * Removes the foreground notification before stopping the service the intent names.
     */
    override fun stopService(intent: Intent?): Boolean {
        stopForeground(STOP_FOREGROUND_REMOVE)
        return super.stopService(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand. Action: ${intent?.action}")

        // Without location permission the service never goes foreground: it stops itself, starts no
        // collection and asks the system not to restart it.
        val startMode = if (!this.hasLocationPermission()) {
            Timber.tag(TAG)
                .d("can not start foreground service with no location permissions")
            stopSelf()
            return START_NOT_STICKY
        } else {
            try {
                // The location foreground type is passed only from API 30; on older versions 0 is
                // given.
                val foregroundServiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                } else 0

                ServiceCompat.startForeground(
                    this,
                    NOTIFICATION_ID,
                    this.createNotification(),
                    foregroundServiceType
                )
            } catch (e: Exception) {
                // Only this exception, which exists from API 31, is logged. Any failure stops the
                // service as a missing permission does; LocationServiceLauncher starts it again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (e is ForegroundServiceStartNotAllowedException) {
                        isRunning.set(false)
                        Timber.tag(TAG)
                            .d("can not startForeground because off ForegroundServiceStartNotAllowedException")
                    }
                }
                stopSelf()
                return START_NOT_STICKY
            }
            START_STICKY
        }

        Timber.tag(TAG).d("start. isRunning: ${isRunning.get()}")
        // getAndSet checks and sets in one step. Only the first start that reaches this line sees
        // false and launches collection; later starts return startMode at once.
        if (isRunning.getAndSet(true)) {
            Timber.d("Already running.")
            return startMode
        }

        // transformLatest cancels the previous location flow, which unregisters its callback,
        // whenever a new resolution arrives. For example, a change from 50 to 10 replaces the 50 m
        // request with a 10 m one.
        getTrackingResolutionUseCase()
            .transformLatest { resolution ->
                Timber.tag(TAG).d("Tracking resolution: $resolution")
                // A fresh LocationClient is built for each resolution value.
                emitAll(LocationClient(this@LocationUpdateService).getLocationUpdates(resolution))
            }.onEach { location -> Timber.v("New location: $location") }
            .onEach { locationRepository.setLocation(location = it) }
            .launchIn(this)

        // START_STICKY lets the system recreate the service after killing it. The new instance
        // starts collection again, since its flag begins false.
        return startMode
    }

    /**
     * Tapping the notification opens MainActivity. FLAG_IMMUTABLE stops the receiver from altering
     * the wrapped intent.
     */
    private fun createNotification(): Notification {
        val notificationIntent = Intent(this, MainActivity::class.java)
        val intent =
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        // The deprecated one-argument Builder gets its channel through setChannelId. PRIORITY_MAX
        // matters only where channel importance does not apply.
        @Suppress("DEPRECATION")
        val builder: Notification = NotificationCompat.Builder(this)
            .setContentIntent(intent)
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(getString(R.string.location_service_notification))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setChannelId(CHANNEL_ID)
            .build()

        return builder
    }

    companion object {
        private const val TAG = "#LOCATION"
        private const val CHANNEL_ID = "LocationNotification"
        /**
         * Every start reuses this id, so repeated startForeground calls update one notification
         * rather than adding more.
         */
        private const val NOTIFICATION_ID = 1
    }
}
