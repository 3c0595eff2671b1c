package co.meldelia.driver

import android.app.Application
import android.app.NotificationManager
import android.os.Build
import androidx.compose.ui.text.android.b_2
import co.meldelia.core.location.LocationServiceLauncher
import co.meldelia.core.logger.RemoteLogger
import co.meldelia.core.repository.RemoteConfigRepository
import co.meldelia.core.repository.UserRepository
import co.meldelia.core.tracking.TrackingServiceInterface
import co.meldelia.data.api.retry.RetryManager
import co.meldelia.driver.logging.DatadogTree
import com.tonytangandroid.wood.WoodTree
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.d
import timber.log.Timber

@HiltAndroidApp
class DriverApp : Application() {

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
        // Hilt injects the lateinit fields during super.onCreate(), so no step may use them before
        // this call.
        super.onCreate()

        Timber.j(WoodTree())

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Create the notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            b_2.k()
            notificationManager.createNotificationChannel(b_2.a())
        }

        locationServiceLauncher.start()

        remoteConfigRepository.refresh()

        // This must run before initBasicUserInfo below, which is queued only after it returns.
        logger.init()

        trackingService.flush()

        Timber.j(datadogTree)

        retryManager.start()

        // This block is handed to GlobalScope, which no lifecycle cancels, and only after every
        // call above has returned.
        GlobalScope.d {
            logger.initBasicUserInfo()
        }
    }
}
