/*
 * Starts the driver application process. Hilt injects the lateinit services during super.onCreate,
 * so every use of those services sits below that call. onCreate then sets up logging and the
 * location notification channel, and starts the background services in a fixed order.
 */
package co.meldelia.driver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import co.meldelia.core.location.LocationServiceLauncher
import co.meldelia.core.logger.RemoteLogger
import co.meldelia.core.repository.RemoteConfigRepository
import co.meldelia.core.repository.UserRepository
import co.meldelia.core.tracking.TrackingServiceInterface
import co.meldelia.data.api.retry.RetryManager
import co.meldelia.driver.logging.DatadogTree
import co.meldelia.driversapp.R
import com.tonytangandroid.wood.WoodTree
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltAndroidApp
class DriverApp : Hilt_DriverApp() {

    @Inject
    lateinit var locationServiceLauncher: LocationServiceLauncher

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var logger: RemoteLogger

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var trackingService: TrackingServiceInterface

    @Inject
    lateinit var retryManager: RetryManager

    @Inject
    lateinit var datadogTree: DatadogTree

    override fun onCreate() {
        super.onCreate()

        // Planted first, so log calls made by the setup steps below reach this tree.
        Timber.plant(WoodTree())

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Create the notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, hence the version check; calling this
            // again with the same channel id does not add a second channel.
            notificationManager.createNotificationChannel(
                NotificationChannel("LocationNotification", getString(R.string.location_service_notification),
                    NotificationManager.IMPORTANCE_HIGH))
        }

        locationServiceLauncher.start()

        remoteConfigRepository.refresh()

        logger.init()

        trackingService.flush()

        // Planted only after logger.init, so logs written before this point reach WoodTree alone.
        Timber.plant(datadogTree)

        retryManager.start()

        // Runs in GlobalScope, so it is tied to no lifecycle and onCreate returns without waiting
        // for it; logger.init has already run by the time it starts.
        GlobalScope.launch {
            logger.initBasicUserInfo()
        }
    }
}
