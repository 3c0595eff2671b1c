/*
 * Starts or stops LocationUpdateService depending on permissions, the signed-in user and the app
 * lifecycle. start() combines these three flows into one Boolean, then starts the service for each
 * true value and stops it for each false one. Separately, a receiver registered at construction
 * keeps providerEnabled in step with the device's location setting.
 */
package co.meldelia.core.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import co.meldelia.core.model.User
import co.meldelia.core.repository.LifecycleRepository
import co.meldelia.core.repository.PermissionRepository
import co.meldelia.core.repository.UserRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class LocationServiceLauncher @Inject constructor(
    @ApplicationContext private val context: Context,
    private val permissionRepository: PermissionRepository,
    private val userRepository: UserRepository,
    private val lifecycleRepository: LifecycleRepository
) {
    /**
     * Starts false and changes only when a providers-changed broadcast arrives, because
     * refreshProviderState is called only from that receiver.
     */
    private val providerEnabled = MutableStateFlow(false)

    init {
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshProviderState()
            }
        }, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    private fun refreshProviderState() {
        // API 23 and up check only the GPS provider; older versions read the secure location mode,
        // where any mode except OFF counts as enabled.
        providerEnabled.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val locationManager = context.getSystemService(LocationManager::class.java)
            locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } else try {
            val locationMode = Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE
            )
            locationMode != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            // A missing setting is logged and counts as disabled.
            Timber.e(e)
            false
        }
    }

    fun start() {
        Timber.e("Activate")
        // Once the app is stopped, emit false every hour (first after an hour); otherwise emit true.
        val lifecycleSwitch: Flow<Boolean> = lifecycleRepository.lifecycleEvent.flatMapLatest {
            if (it == Lifecycle.Event.ON_STOP) {
                // flatMapLatest cancels this ticker as soon as another lifecycle event arrives, so
                // coming back before the hour is up means no false is ever emitted.
                ticker(
                    TimeUnit.MINUTES.toMillis(60), TimeUnit.MINUTES.toMillis(60)
                ).consumeAsFlow().map { false }
            } else {
                flow { emit(true) }
            }
        }
        // Each start() call adds a collector that runs for the whole process.
        GlobalScope.launch {
            // combine emits nothing until all three flows have emitted once, then re-evaluates on
            // each new value. Example: logged in with permissions after ON_RESUME gives true;
            // after ON_STOP the last true is kept until the ticker fires 60 minutes later.
            combine(
                permissionRepository.permissionState, userRepository.userFlow, lifecycleSwitch,
                { hasPermissions, user, gateOpen ->
                    Timber.d("Location conditions: permissions : $hasPermissions user: $user trigger : $gateOpen")
                    user is User.LoggedIn && hasPermissions && gateOpen
                }
            ).collect {
                // Values are not deduplicated, so each hourly false repeats the stop call.
                if (it) {
                    Timber.e("Starting location updates...")
                    // ContextCompat uses startForegroundService on API 26 and up and plain
                    // startService below.
                    ContextCompat.startForegroundService(context, Intent(context, LocationUpdateService::class.java))
                } else {
                    Timber.e("Stopping location updates...")
                    context.stopService(Intent(context, LocationUpdateService::class.java))
                }
            }
        }
    }
}
