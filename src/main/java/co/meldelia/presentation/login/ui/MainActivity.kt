/*
 * Hosts the app's Compose UI and its Android-level setup: onCreate configures the window, starts
 * NFC listening, closes the app on rooted devices, starts an in-app update check and sets the
 * Compose content. MainNavigation waits for the first User from mainViewModel.userFlow to pick the
 * start screen, then builds the nav host and routes NavigationStream events to it. LogoutEffect
 * keeps watching the same flow and sends the user to login on logout. Deep links arriving through
 * onNewIntent also go through navStream, so every navigation request reaches the navigator through
 * one collector.
 */
package co.meldelia.presentation.login.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import co.meldelia.driversapp.R
import co.meldelia.core.model.User
import co.meldelia.core.service.NFCService
import co.meldelia.presentation.LoadingScreen
import co.meldelia.presentation.NavGraphs
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.common.navigation.bottomsheet.rememberBottomSheetNavigator
import co.meldelia.presentation.common.navigation.handleEvent
import co.meldelia.presentation.destinations.LoginScreenDestination
import co.meldelia.presentation.destinations.UpcomingJobsScreenDestination
import co.meldelia.presentation.ui.DebugViewModel
import co.meldelia.presentation.ui.DebugWrapper
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.utils.rememberDestinationsNavigator
import com.scottyab.rootbeer.RootBeer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    internal lateinit var nfcService: NFCService

    @Inject
    internal lateinit var navStream: NavigationStream

    /**
     * Created in onCreate and handed, together with activityResultLauncher, to
     * mainViewModel.checkForUpdate.
     */
    lateinit var appUpdateManager : AppUpdateManager

    private val debugViewModel: DebugViewModel by viewModels()

    private val mainViewModel: MainActivityViewModel by viewModels()

    @Composable
    fun LogoutEffect(flow: Flow<User>, navigator: DestinationsNavigator) {
        LaunchedEffect(true) {
            flow.collectLatest {
                if (it is User.LoggedOut) {
                    navigator.navigate(LoginScreenDestination, navOptions {
                        popUpTo(UpcomingJobsScreenDestination.route) {
                            inclusive = true
                        }
                    })
                }
            }
        }
    }

    @Composable
    private fun rememberStartDestination(userFlow: Flow<User>): ReadWriteProperty<Any?, Direction?> {
        val state = remember { mutableStateOf<Direction?>(null) }

        LaunchedEffect(true) {
            userFlow.collect {
                state.value = when (it) {
                    is User.LoggedIn,
                    is User.Personal,
                    is User.Shared,
                    is User.PersonalNotVerified -> UpcomingJobsScreenDestination
                    is User.LoggedOut -> LoginScreenDestination
                }
                // Only the first emitted user decides the start destination
                cancel()
            }
        }

        return object : ReadWriteProperty<Any?, Direction?> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Direction? = state.value

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Direction?) {
                state.value = value
            }
        }
    }

    @Composable
    fun MainNavigation() {
        val bottomSheetNavigator = rememberBottomSheetNavigator()
        val navController = rememberNavController(bottomSheetNavigator)
        val navigator = navController.rememberDestinationsNavigator()

        val startDestination by rememberStartDestination(mainViewModel.userFlow)

        // Stays null until userFlow emits, so a loading screen shows until then and the nav host
        // is built only once the start is known.
        if (startDestination == null) {
            LoadingScreen()
        } else {
            LaunchedEffect(Unit) {
                Timber.d("Subscribing to navigation stream.")
                // collectLatest cancels a still-suspended handler when a newer event arrives. The
                // try/catch below logs a failing navigation instead of letting the exception end
                // this collector, which would stop all later events.
                navStream.events.collectLatest { event ->
                    Timber.d("Navigation stream: $event")
                    try {
                        when (event) {
                            is NavigationStream.Event.NavigateTo -> {
                                navigator.navigate(event.destination, event.navOptions)
                            }
                            NavigationStream.Event.PopBackStack -> {
                                val route = navController.currentBackStackEntry?.destination?.route
                                Timber.d("Popping back stack. $route")
                                navigator.popBackStack()
                            }
                            else -> {
                                // Events other than NavigateTo and PopBackStack are handled by
                                // handleEvent, which gets this activity.
                                handleEvent(this@MainActivity, event)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }

            ModalBottomSheetLayout(
                bottomSheetNavigator = bottomSheetNavigator,
                sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                scrimColor = MaterialTheme.colorScheme.scrim
            ) {
                Column {
                    // weight(1f) lets the nav host fill the column. startDestination is non-null
                    // here because this branch runs only after the null check above.
                    DestinationsNavHost(
                        navGraph = NavGraphs.rootNavGraph,
                        modifier = Modifier.weight(1f),
                        start = startDestination!!,
                        navController = navController,
                        dependenciesContainerBuilder = {
                            dependency<() -> Unit> { destinationsNavigator.popBackStack() }
                        }
                    )
                }
            }

            LogoutEffect(
                flow = mainViewModel.userFlow,
                navigator = navigator,
            )
        }
    }



    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started; registering later throws. Result codes other than the three
     * below are ignored.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()) { result ->
            Timber.d("[InAppUpdate] Result code: ${result.resultCode}")
            when (result.resultCode) {
                RESULT_OK -> {
                    Timber.d("[InAppUpdate] Update flow completed successfully")
                    // No need to handle further actions
                }
                RESULT_CANCELED -> {
                    Timber.d("[InAppUpdate] Update flow cancelled by user")
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    Timber.d("[InAppUpdate] In-app update failed")
                }
            }
        }

    /*Open the Play Store page of the app*/
    fun openPlayStore() {
        try {
            // Tries the market: scheme first; if no app can handle it, ActivityNotFoundException
            // sends the user to the web store page instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName.replace(".debug", ""))))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Timber.i("Configuration changed.")
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first: it restores the activity and performs Hilt injection, so nfcService is
        // ready afterwards.
        super.onCreate(savedInstanceState)

        // Keeps the screen on for as long as this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //Set the navigation bar color
        window.navigationBarColor = getColor(R.color.background)

        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so older devices keep the
        // default icon colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // make navbar icons dark
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        appUpdateManager = AppUpdateManagerFactory.create(this)/*Set nfc card reading listener*/
        nfcService.enableListening(this)

        /*Root detection*/
        val rootBeer = RootBeer(this)
        // On a rooted device the toast is shown and finishAffinity closes this task's activities.
        // The return skips the update check, the UI and the remote config fetch; NFC listening has
        // already been enabled above.
        if (rootBeer.isRooted) {
            Timber.w("Device is rooted.")
            Toast.makeText(this,"For security reasons the app will not be able to run on this device.",Toast.LENGTH_LONG).show()
            finishAffinity()
            return
        }

        mainViewModel.checkForUpdate(appUpdateManager, activityResultLauncher)

        // applyTheme gets false; DebugWrapper wraps the whole navigation tree.
        setContent {
            applyTheme(false) {
                DebugWrapper {
                    MainNavigation()
                }
            }
        }

        // Fetches and activates Firebase remote config; when it completes, VersionCheckListener
        // receives the result and this activity.
        lifecycleScope.launchWhenCreated {
            Firebase.remoteConfig.fetchAndActivate()
                .addOnCompleteListener(VersionCheckListener(this@MainActivity))
        }
        
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent() below and later calls return this new
        // intent rather than the one that started the activity.
        setIntent(intent)

        Timber.d("On new intent.")

        Timber.d("Checking intent. ${getIntent().data?.queryParameterNames}")

        val data = getIntent().data

        // toLongOrNull() yields null for a non-numeric value, which skips navigation below.
        // A value such as "07700900000" is 7700900000, which fits in a Long.
        val phone = data?.getQueryParameter("p")?.toLongOrNull()
        val name = data?.getQueryParameter("n")

        // Navigation happens only when both the numeric "p" and the "n" query parameters are
        // present. The parsed values are only logged; navStream is sent the upcoming jobs screen
        // without them.
        if (phone != null && name != null) {
            Timber.d("Checking intent data. Phone: $phone $name")
            navStream.navigate(UpcomingJobsScreenDestination)
        }
    }
}
