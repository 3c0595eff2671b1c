/*
 * Builds the app's object graph as a tree of Hilt components. SingletonCImpl owns every app-wide
 * object. Each child component (retained activity, activity, fragment, ViewModel, service, view)
 * is made by a small builder that passes the same SingletonCImpl down, so all of them hand out one
 * shared set of singletons. App-wide objects are built on first request by
 * SingletonCImpl.SwitchingProvider, selected by a numeric id and cached by DoubleCheck, so a chain
 * such as user repository, driver data source, Retrofit, OkHttpClient and database is built once
 * and then reused. ViewModels come from ViewModelCImpl.SwitchingProvider without caching and are
 * found by class name through two name lists that must match. Android entry points get their
 * members through the inject methods, and the SingletonCImpl init block closes a construction
 * cycle around the user repository with a DelegateFactory before any object can be requested.
 */
package co.meldelia.driver

import analytics.ampli.Ampli
import analytics.ampli.ampli as defaultAmpli

import android.app.Activity
import android.app.Service
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room

import co.meldelia.core.auth.AuthProvider
import co.meldelia.core.auth.SmsStream
import co.meldelia.core.config.UrlProvider
import co.meldelia.core.config.UrlProviderImpl
import co.meldelia.core.datasource.BoardingDataSource
import co.meldelia.core.datasource.DeviceLocationDataSource
import co.meldelia.core.datasource.DriverBreakDatasource
import co.meldelia.core.datasource.DriverDataSource
import co.meldelia.core.datasource.GeofenceDataSource
import co.meldelia.core.datasource.NetworkErrorDataSource
import co.meldelia.core.datasource.PurchasesDataSource
import co.meldelia.core.datasource.StopDataSource
import co.meldelia.core.datasource.TrackingDataSource
import co.meldelia.core.datasource.UserDataSource
import co.meldelia.core.datasource.UtsDataSource
import co.meldelia.core.datastore.LocalPreferenceAccessor
import co.meldelia.core.datastore.LocalPreferenceDataStoreAccessor
import co.meldelia.core.di.AnalyticsModule
import co.meldelia.core.di.CoreDataModule
import co.meldelia.core.di.DispatchersModule_ProvideIoDispatcherFactory
import co.meldelia.core.di.FirebaseModule
import co.meldelia.core.encryption.AESUtil
import co.meldelia.core.geofencing.GeofencingService
import co.meldelia.core.geofencing.ObserveGeofencesUseCaseImpl
import co.meldelia.core.geofencing.TimeBasedGeoFenceFilterStrategy
import co.meldelia.core.location.LocationServiceCommandMapper
import co.meldelia.core.location.LocationServiceLauncher
import co.meldelia.core.location.LocationUpdateService
import co.meldelia.core.location.SendLocationService
import co.meldelia.core.location.analytics.LocationTracker
import co.meldelia.core.logger.RemoteLogger
import co.meldelia.core.logger.SentryLogger
import co.meldelia.core.mapper.JobRepositoryMapper
import co.meldelia.core.mapper.MeldeliaDateMapper
import co.meldelia.core.remoteconfig.RemoteConfig
import co.meldelia.core.remoteconfig.RemoteConfigData
import co.meldelia.core.repository.BoardingDataRepository
import co.meldelia.core.repository.BookedDataRepository
import co.meldelia.core.repository.GeofenceRepository
import co.meldelia.core.repository.GeofenceRepositoryImpl
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.LifecycleRepository
import co.meldelia.core.repository.LocationRepository
import co.meldelia.core.repository.LocationRepositoryImpl
import co.meldelia.core.repository.PermissionRepository
import co.meldelia.core.repository.RemoteConfigDataRepository
import co.meldelia.core.repository.ScanToBoardDataRepository
import co.meldelia.core.repository.SyncStatusRepository
import co.meldelia.core.repository.SyncStatusRepositoryImpl
import co.meldelia.core.repository.UserRepository
import co.meldelia.core.repository.UserRepositoryImpl
import co.meldelia.core.repository.driverbreaks.DriverBreakDataRepository
import co.meldelia.core.service.NFCService
import co.meldelia.core.tracking.AmplitudeTrackingService
import co.meldelia.core.tracking.AnalyticsWrapper
import co.meldelia.core.tracking.DriverTracker
import co.meldelia.core.tracking.LocationTrackerAmplitudeMapper
import co.meldelia.core.tracking.ScanToBoardTracker
import co.meldelia.core.tracking.TrackingService
import co.meldelia.core.tracking.TrackingServiceImpl
import co.meldelia.core.tracking.TrackingServiceInterface
import co.meldelia.core.usecase.CheckCameraPermissionUseCase
import co.meldelia.core.usecase.CheckCameraPermissionUseCaseImpl
import co.meldelia.core.usecase.CheckLocationPermissionUseCase
import co.meldelia.core.usecase.CheckLocationPermissionUseCaseImpl
import co.meldelia.core.usecase.CompleteJobUseCase
import co.meldelia.core.usecase.CreateRequestSignUseCaseImpl
import co.meldelia.core.usecase.DecodeQrCodeUseCase
import co.meldelia.core.usecase.DepartureDateEmitterUseCase
import co.meldelia.core.usecase.GetBatteryStatusUseCase
import co.meldelia.core.usecase.GetCurrentUserCountryCodeUseCase
import co.meldelia.core.usecase.GetCurrentUserCountryCodeUseCaseImpl
import co.meldelia.core.usecase.GetDateInMeldeliaFormatUseCaseImpl
import co.meldelia.core.usecase.GetGeofencesForJourneyVehicleUseCaseImpl
import co.meldelia.core.usecase.GetLocationServiceStatusUseCase
import co.meldelia.core.usecase.GetLocationServiceStatusUseCaseImpl
import co.meldelia.core.usecase.GetPassengerListUseCase
import co.meldelia.core.usecase.GetPhoneNumberOptionsUseCase
import co.meldelia.core.usecase.GetPhoneNumberOptionsUseCaseImpl
import co.meldelia.core.usecase.GetRiderIdByNfcTokenUseCase
import co.meldelia.core.usecase.GetTrackingResolutionUseCase
import co.meldelia.core.usecase.GetTrackingResolutionUseCaseImpl
import co.meldelia.core.usecase.HandleScanToBoardUseCase
import co.meldelia.core.usecase.HandleTicketUseCaseImpl
import co.meldelia.core.usecase.LoginWithPasswordUseCaseImpl
import co.meldelia.core.usecase.RandomUuidProviderUseCaseIml
import co.meldelia.core.usecase.RequestPasswordUseCaseImpl
import co.meldelia.core.usecase.SendFeedBackUseCaseImpl
import co.meldelia.core.usecase.TimeStampProviderUseCase
import co.meldelia.core.usecase.boarding.GetTicketIdUseCase
import co.meldelia.core.usecase.driverbreaks.AnyOnGoingBreakUseCase
import co.meldelia.core.usecase.driverbreaks.EndDriverBreakUseCase
import co.meldelia.core.usecase.driverbreaks.StartDriverBreakUseCase
import co.meldelia.core.usecase.geofence.IsAADEnabledUseCase
import co.meldelia.core.usecase.geofence.UpdateGeofenceUseCase
import co.meldelia.core.usecase.journey.GetArrivalStateUseCase
import co.meldelia.core.usecase.journey.GetCurrentStopInfoUseCase
import co.meldelia.core.usecase.journey.GetEndTripEarlyStateUseCase
import co.meldelia.core.usecase.journey.IsFirstStopUseCase
import co.meldelia.core.usecase.journey.IsTooEarlyToArriveToStopUseCase
import co.meldelia.core.usecase.journey.IsTooEarlyToStartJourneyUseCase
import co.meldelia.core.usecase.manualentry.ManualEntryUseCase
import co.meldelia.core.usecase.passengers.NotAllMinorCheckedUseCase
import co.meldelia.core.usecase.passengers.NotAllSafeGuardingCheckedUseCase
import co.meldelia.core.usecase.passengerswithoutpass.FilterPassengersWithoutPassSc2b
import co.meldelia.core.usecase.passengerswithoutpass.SavePassengerBoardedWithoutPassUseCase
import co.meldelia.core.usecase.purchases.GetCreditsAndExpirationStateUseCase
import co.meldelia.core.usecase.skippingstops.MarkStopAsSkippedUseCase
import co.meldelia.core.usecase.uts.DuplicateStopsUseCase
import co.meldelia.data.api.DriverBreakApi
import co.meldelia.data.api.DriverBreakApiImpl
import co.meldelia.data.api.PurchasesApi
import co.meldelia.data.api.PurchasesApiImpl
import co.meldelia.data.api.TrackLocationApi
import co.meldelia.data.api.TrackLocationApiImpl
import co.meldelia.data.api.MeldeliaDriverService
import co.meldelia.data.api.MeldeliaMiddleWareService
import co.meldelia.data.api.auth.TokenAuthenticator
import co.meldelia.data.api.di.ApiModule
import co.meldelia.data.api.interceptor.AuthInterceptor
import co.meldelia.data.api.interceptor.ErrorInterceptor
import co.meldelia.data.api.interceptor.HeaderInterceptor
import co.meldelia.data.api.interceptor.QaHostSelectionInterceptor
import co.meldelia.data.api.interceptor.RetryInterceptor
import co.meldelia.data.api.mapper.JobMapper
import co.meldelia.data.api.mapper.JourneyVehicleStopMapper
import co.meldelia.data.api.mapper.StopMapper
import co.meldelia.data.api.mapper.StopsAndRidersMapper
import co.meldelia.data.api.mapper.TravelPlanMapper
import co.meldelia.data.api.retry.RetryManager
import co.meldelia.data.dao.BoardingDao
import co.meldelia.data.dao.DeviceLocationDao
import co.meldelia.data.dao.DriverBreakDao
import co.meldelia.data.dao.GeofenceDao
import co.meldelia.data.dao.JobDao
import co.meldelia.data.dao.PassengerDao
import co.meldelia.data.dao.ProductPurchaseUpdateDao
import co.meldelia.data.dao.PurchaseDao
import co.meldelia.data.dao.RequestDao
import co.meldelia.data.dao.StopDao
import co.meldelia.data.dao.TripCompletionDao
import co.meldelia.data.dao.UserDao
import co.meldelia.data.datasource.BoardingDatasourceImpl
import co.meldelia.data.datasource.DeviceLocationDataSourceImpl
import co.meldelia.data.datasource.DriverBreakDataSourceImpl
import co.meldelia.data.datasource.DriverDataSourceImpl
import co.meldelia.data.datasource.GeofenceDataSourceImpl
import co.meldelia.data.datasource.PurchasesDataSourceImpl
import co.meldelia.data.datasource.StopDataSourceImpl
import co.meldelia.data.datasource.TrackingDataSourceImpl
import co.meldelia.data.datasource.UserDataSourceImpl
import co.meldelia.data.datasource.UtsDataSourceImpl
import co.meldelia.data.db.AppDatabase
import co.meldelia.data.di.RoomModule
import co.meldelia.data.mapper.BoardingMapper
import co.meldelia.data.mapper.DriverBreakMapper
import co.meldelia.data.mapper.PassengerMapper
import co.meldelia.data.mapper.PurchaseDomainMapper
import co.meldelia.data.mapper.PurchaseEntityMapper
import co.meldelia.data.mapper.ToJourneyStopMapper
import co.meldelia.data.mapper.UtsMapper
import co.meldelia.data.sync.BoardingSyncProcessor
import co.meldelia.data.sync.PassengerSyncProcessor
import co.meldelia.data.sync.StateApiSyncProcessor
import co.meldelia.data.sync.StopsAndRidersSyncProcessor
import co.meldelia.data.sync.UpcommingJobsSyncProcessor
import co.meldelia.data.sync.logers.StopsAndRidersApiLogger
import co.meldelia.data.sync.mappers.JourneyTypeDataMapper
import co.meldelia.driver.broadcast.SmsBroadcastReceiver
import co.meldelia.driver.di.AppModule
import co.meldelia.driver.logging.DatadogTree
import co.meldelia.driver.logging.datadaog.LogContextProvider
import co.meldelia.nfc.NFCServiceImpl
import co.meldelia.presentation.account.AccountViewModel
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.components.toolbar.MeldeliaToolbarViewModel
import co.meldelia.presentation.common.navigation.NavigationModule
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.driverbreaks.DriverBreakTracker
import co.meldelia.presentation.driverinstructions.tracker.DriverInstructionsTracker
import co.meldelia.presentation.endtrip.EndTripViewModel
import co.meldelia.presentation.forgortpassword.ForgotPasswordViewModel
import co.meldelia.presentation.journey.ui.JourneyArrivedStopFragment
import co.meldelia.presentation.journey.ui.JourneyFinalStopFragment
import co.meldelia.presentation.journey.ui.JourneyFragment
import co.meldelia.presentation.journey.ui.JourneyJustBoardFragment
import co.meldelia.presentation.journey.ui.JourneyNextStopFragment
import co.meldelia.presentation.journey.ui.JourneyPreviewFragment
import co.meldelia.presentation.journey.ui.JourneyNextStopViewModel
import co.meldelia.presentation.journey.ui.JourneyPreviewViewModel
import co.meldelia.presentation.journey.ui.JourneyViewModel
import co.meldelia.presentation.journey.ui.PassengerListFragment
import co.meldelia.presentation.journey.ui.PassengerListViewModel
import co.meldelia.presentation.journey.ui.finalstop.mvi.FinalStopViewStateMapper
import co.meldelia.presentation.journey.ui.finalstop.mvi.JourneyFinalStopViewModel
import co.meldelia.presentation.journey.ui.journey.JourneyViewStateHandler
import co.meldelia.presentation.journey.ui.journeyarrived.legacystate.StateMapper
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.NFCScanningViewModel
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.ViewStateMapper
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.statehandlers.BookedViewStateHandler
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.statehandlers.ScanToBoardViewStateHandler
import co.meldelia.presentation.journey.ui.justboard.mvi.JourneyJustBoardViewModel
import co.meldelia.presentation.journey.ui.nextstop.GoingToStopViewModel
import co.meldelia.presentation.journey.ui.toolbar.GetMenuOptionsForJourneyStateUseCase
import co.meldelia.presentation.journey.ui.toolbar.JourneyToolbarViewModel
import co.meldelia.presentation.login.tracker.LoginFlowTracker
import co.meldelia.presentation.login.ui.LoginFragment
import co.meldelia.presentation.login.ui.LoginViewModel
import co.meldelia.presentation.login.ui.LoginWithPasswordViewModel
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.presentation.login.ui.MainActivityViewModel
import co.meldelia.presentation.login.ui.VerifyPhoneNumberFragment
import co.meldelia.presentation.login.ui.VerifyPhoneNumberViewModel
import co.meldelia.presentation.map.mvi.MapViewModel
import co.meldelia.presentation.nfc.NFCVerificationViewModel
import co.meldelia.presentation.permission.ui.CameraPermissionViewModel
import co.meldelia.presentation.permission.ui.LocationPermissionFragment
import co.meldelia.presentation.permission.ui.LocationPermissionViewModel
import co.meldelia.presentation.preferences.SharedPreferencesHelper
import co.meldelia.presentation.qrcode.ScannerFragment
import co.meldelia.presentation.qrcode.ScannerResultMapper
import co.meldelia.presentation.qrcode.ScannerViewModel
import co.meldelia.presentation.qrcode.TicketIdStream
import co.meldelia.presentation.report.ReportDialogFragment
import co.meldelia.presentation.report.ReportDialogViewModel
import co.meldelia.presentation.report.ReportFormViewModel
import co.meldelia.presentation.report.booked.RiderNotBookedViewModel
import co.meldelia.presentation.report.booked.RiderNotInTheListViewModel
import co.meldelia.presentation.report.sc2b.RiderBoardingWithoutPassViewModel
import co.meldelia.presentation.servicetype.ServiceTypeInfoFragment
import co.meldelia.presentation.servicetype.ServiceTypeInfoViewModel
import co.meldelia.presentation.ui.DebugViewModel
import co.meldelia.presentation.upcomingjobs.mvi.UiErrorMapper
import co.meldelia.presentation.upcomingjobs.ui.UpcomingJobsTracker
import co.meldelia.presentation.upcomingjobs.ui.UpcomingJobsViewModel

import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logger
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.segment.analytics.Analytics

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DaggerGenerated
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.IdentifierNameString
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

/**
 * Groups the component implementations and their builders as nested classes. It keeps no state of
 * its own, and the nested classes reach each other only through the constructor arguments that the
 * builders pass along.
 */
@DaggerGenerated
class DaggerDriverApp_HiltComponents_SingletonC {

    /**
     * Holds one nullable slot per module. Every slot starts null, but the SingletonCImpl
     * constructor takes all eight modules as non-null values, so each slot must be filled before a
     * SingletonCImpl can be made from them.
     */
    class Builder {

        @JvmField
        var analyticsModule: AnalyticsModule? = null

        /**
         * Supplies loggingLevel, which is read once, when id 9 first builds the OkHttpClient. A
         * later change to the module has no effect on the cached client.
         */
        @JvmField
        var apiModule: ApiModule? = null

        @JvmField
        var appModule: AppModule? = null

        /**
         * Every binding that needs a Context gets it from this module through
         * ApplicationContextModule_ProvideContextFactory. Hilt binds that Context to the
         * application.
         */
        @JvmField
        var applicationContextModule: ApplicationContextModule? = null

        @JvmField
        var coreDataModule: CoreDataModule? = null

        /**
         * Supplies supportFactory, which id 20 hands to Room as the open-helper factory for the
         * one database.
         */
        @JvmField
        var roomModule: RoomModule? = null

        @JvmField
        var firebaseModule: FirebaseModule? = null

        @JvmField
        var navigationModule: NavigationModule? = null
    }

    /**
     * Owns every app-wide object. Each Provider field below builds its object through
     * SwitchingProvider on the first get() and, because DoubleCheck wraps it, returns that same
     * object on every later get(). The fields are typed Provider<Any> and callers cast at each
     * use, so a binding that returns the wrong class fails with ClassCastException at runtime,
     * when a consumer first reads it, not at compile time. The modules passed in are read only
     * when a binding that needs them is first built.
     */
    class SingletonCImpl(
        val analyticsModule: AnalyticsModule,
        val apiModule: ApiModule,
        val appModule: AppModule,
        val applicationContextModule: ApplicationContextModule,
        val coreDataModule: CoreDataModule,
        val roomModule: RoomModule,
        val firebaseModule: FirebaseModule,
        val navigationModule: NavigationModule
    ) : DriverApp_HiltComponents.SingletonC() {

        /**
         * A self reference given to the child builders, so each child component holds this exact
         * SingletonCImpl and not a copy.
         */
        val singletonCImpl: SingletonCImpl = this

        /**
         * Backs applicationScope (id 1). Because one cached SupervisorJob is used, cancelling it
         * would end every coroutine started in that scope. A failing child coroutine does not
         * cancel its siblings.
         */
        val appJob: Provider<Any>

        /**
         * A scope that runs on Dispatchers.IO, built from appJob. GeofencingService (id 54) is the
         * binding here that receives it.
         */
        val applicationScope: Provider<Any>

        /**
         * One PermissionRepository shared by LocationServiceLauncher (id 0),
         * CheckLocationPermissionUseCaseImpl (id 96) and UpcomingJobsViewModel, so a permission
         * state kept in it is seen by all three.
         */
        val permissionRepository: Provider<Any>

        /**
         * The 5 MiB disk cache used by the single OkHttpClient (id 9), and therefore by both
         * Retrofit services.
         */
        val okHttpCache: Provider<Any>

        /**
         * id 33 returns this same ErrorInterceptor object. The instance that sits in the OkHttp
         * chain is therefore also the NetworkErrorDataSource given to the data sources and to
         * SyncStatusRepositoryImpl.
         */
        val errorInterceptor: Provider<Any>

        val headerInterceptor: Provider<Any>

        /**
         * AuthProvider (id 14) and TokenAuthenticator (id 17) need the user repository, but
         * UserRepositoryImpl (id 5) itself depends on them through this chain: DriverDataSource
         * (6), MeldeliaMiddleWareService (7), its Retrofit (8), the OkHttpClient (9), then
         * AuthInterceptor (13) and AuthProvider (14). This DelegateFactory lets those classes be
         * built before the user repository provider is attached to it.
         */
        val userRepositoryDelegate: DelegateFactory<Any>

        /**
         * AuthInterceptor (id 13) and TokenAuthenticator (id 17) both read this cached field, so
         * they work with one AuthProvider object.
         */
        val authProvider: Provider<Any>

        val authInterceptor: Provider<Any>

        /**
         * One UrlProviderImpl is read by both Retrofit builders, by QaHostSelectionInterceptor and
         * by the CreateRequestSignUseCaseImpl inside UserDataSourceImpl.
         */
        val urlProvider: Provider<Any>

        val qaHostSelectionInterceptor: Provider<Any>

        /**
         * Registered as the OkHttpClient's authenticator. OkHttp calls an authenticator only after
         * a response that asks for authentication, such as HTTP 401, and not for every request.
         */
        val tokenAuthenticator: Provider<Any>

        /**
         * The one Room database. Every DAO field below is read from it, so the first request for
         * any DAO builds the database object.
         */
        val appDatabase: Provider<Any>

        val requestDao: Provider<Any>

        /**
         * Needs requestDao. Building the OkHttpClient (id 9) therefore runs id 18, then id 19,
         * then id 20, so the database is built before the first network client exists.
         */
        val retryInterceptor: Provider<Any>

        /**
         * The single OkHttpClient behind both Retrofit objects (ids 8 and 23). Both services share
         * its cache, interceptors, authenticator and timeouts.
         */
        val okHttpClient: Provider<Any>

        /**
         * Shared by both Gson converter factories and by the DecodeQrCodeUseCase built in id 99,
         * so they all use the same null-serialising configuration.
         */
        val gson: Provider<Any>

        /**
         * Built by id 8, in the same way as meldeliaDriverRetrofit (id 23). The two Retrofit
         * objects are distinct but use one client, one Gson and one base URL.
         */
        val meldeliaMiddleWareRetrofit: Provider<Any>

        val meldeliaMiddleWareService: Provider<Any>

        val meldeliaDriverRetrofit: Provider<Any>

        /**
         * Most network-facing bindings use it: the break, purchases and tracking APIs,
         * UserDataSourceImpl, BoardingDatasourceImpl, RetryManager, and the data sources in ids 6
         * and 60.
         */
        val meldeliaDriverService: Provider<Any>

        val jobDao: Provider<Any>

        val stopMapper: Provider<Any>

        val journeyVehicleStopMapper: Provider<Any>

        /**
         * Holds co.meldelia.data.api.mapper.JobMapper (id 25), built from stopMapper and
         * journeyVehicleStopMapper. id 6 and UpcommingJobsSyncProcessor cast it to that class.
         */
        val jobMapper: Provider<Any>

        val toJourneyStopMapper: Provider<Any>

        /**
         * Holds a different class, co.meldelia.data.mapper.JobMapper (id 28), which needs
         * toJourneyStopMapper. id 6 reads it through its fully qualified name.
         */
        val dataJobMapper: Provider<Any>

        val stopDao: Provider<Any>

        val boardingDao: Provider<Any>

        val passengerDao: Provider<Any>

        /**
         * The same object as errorInterceptor, read under the NetworkErrorDataSource type.
         * ErrorInterceptor must keep implementing that type, or ids 6, 41, 60 and 98 throw
         * ClassCastException when first built.
         */
        val errorInterceptorProvider: Provider<Any>

        val purchaseDao: Provider<Any>

        val purchaseDomainMapper: Provider<Any>

        val passengerMapper: Provider<Any>

        val geofenceDao: Provider<Any>

        val driverBreakDao: Provider<Any>

        val driverBreakApi: Provider<Any>

        /**
         * Shared by UserRepositoryImpl, by the UpcommingJobsSyncProcessor inside id 6, and by
         * every DriverBreakDataRepository that createDriverBreakDataRepository makes.
         */
        val driverBreakDatasource: Provider<Any>

        val productPurchaseUpdateDao: Provider<Any>

        val purchasesApi: Provider<Any>

        val purchaseEntityMapper: Provider<Any>

        /**
         * Every RemoteConfigDataRepository wraps this one RemoteConfig. TrackingDataSourceImpl,
         * AnalyticsWrapper and AmplitudeTrackingService take it directly instead.
         */
        val remoteConfigData: Provider<Any>

        /**
         * Every AnalyticsWrapper made by createAnalyticsWrapper wraps this one Analytics object,
         * so all trackers send through the same Segment client.
         */
        val analytics: Provider<Any>

        val purchasesDataSource: Provider<Any>

        val tripCompletionDao: Provider<Any>

        /**
         * UserRepositoryImpl, JobRepositoryImpl, StopDataSourceImpl, UpdateGeofenceUseCase and
         * SendFeedBackUseCaseImpl all need it, and they all receive the same DriverDataSourceImpl.
         */
        val driverDataSource: Provider<Any>

        /**
         * Holds TrackingServiceImpl (id 48), which is a different object from
         * trackingServiceInterface (id 74). BaseViewModel subclasses receive this one as
         * legacyTrackingService.
         */
        val trackingService: Provider<Any>

        val userDao: Provider<Any>

        val userDataSource: Provider<Any>

        /**
         * The cached UserRepositoryImpl. Other code reads it through userRepositoryDelegate, which
         * reaches this same instance through id 4.
         */
        val userRepositoryImpl: Provider<Any>

        val lifecycleRepository: Provider<Any>

        val locationServiceCommandMapper: Provider<Any>

        /**
         * Needs the user repository, so it can be built only after init has attached the delegate.
         * DriverApp receives it in injectDriverApp.
         */
        val locationServiceLauncher: Provider<Any>

        val remoteLogger: Provider<Any>

        val deviceLocationDao: Provider<Any>

        val deviceLocationDataSource: Provider<Any>

        /**
         * One LocationRepositoryImpl shared by GeofencingService, SendLocationService,
         * LocationUpdateService, GetTrackingResolutionUseCaseImpl and several ViewModels.
         */
        val locationRepository: Provider<Any>

        val travelPlanMapper: Provider<Any>

        val boardingDataSource: Provider<Any>

        val stopDataSource: Provider<Any>

        val getCurrentStopInfoUseCase: Provider<Any>

        /**
         * Read through getJobRepository(). Its first build pulls in the stop, driver, boarding and
         * purchases data sources and the user repository.
         */
        val jobRepositoryImpl: Provider<Any>

        val geofenceDataSource: Provider<Any>

        val geofenceRepository: Provider<Any>

        val getGeofencesForJourneyVehicleUseCase: Provider<Any>

        val observeGeofencesUseCase: Provider<Any>

        val timeBasedGeofenceFilterStrategy: Provider<Any>

        val updateGeofenceUseCase: Provider<Any>

        val isAadEnabledUseCase: Provider<Any>

        /**
         * Only injectDriverApp requests it in this class. Its first get() there builds the
         * location, geofence, job and remote config chains.
         */
        val geofencingService: Provider<Any>

        val trackLocationApi: Provider<Any>

        val getBatteryStatusUseCase: Provider<Any>

        val trackingDataSource: Provider<Any>

        /**
         * Like geofencingService, only injectDriverApp requests it, and the first request builds
         * the tracking data source and the job repository.
         */
        val sendLocationService: Provider<Any>

        /**
         * Holds the top-level ampli value imported from analytics.ampli. No new object is created
         * for it.
         */
        val ampli: Provider<Any>

        /**
         * The tracking interface used by most ViewModels, by GetLocationServiceStatusUseCaseImpl,
         * and by the login and scan-to-board use cases. It is built as an
         * AmplitudeTrackingService.
         */
        val trackingServiceInterface: Provider<Any>

        val retryManager: Provider<Any>

        /**
         * Its first get() initialises Datadog and enables Logs as side effects before it returns
         * the Logger. DoubleCheck runs those steps once per SingletonCImpl.
         */
        val datadogTree: Provider<Any>

        /**
         * Holds four fixed tags that injectDriverApp passes to DatadogTree as excludedTags.
         */
        val logHandlerList: Provider<Any>

        /**
         * One SmsStream shared by SmsBroadcastReceiver and VerifyPhoneNumberViewModel, so both
         * hold the same stream object.
         */
        val smsStream: Provider<Any>

        val nfcService: Provider<Any>

        /**
         * The main NavigationStream. MainActivity, every fragment with a navigationStream member,
         * and every ViewModel that takes a NavigationStream share this one object.
         */
        val navigationStream: Provider<Any>

        val journeyViewStateHandler: Provider<Any>

        /**
         * Built by id 83 as its own NavigationStream, a separate object from navigationStream.
         * Fragments receive it as secondaryNavigationStream, and JourneyViewModel receives it as
         * its third argument.
         */
        val navigationStream2: Provider<Any>

        /**
         * Shared by ScannerFragment, ScannerViewModel and NFCScanningViewModel.
         */
        val ticketIdStream: Provider<Any>

        val getCurrentUserCountryCodeUseCase: Provider<Any>

        val getPhoneNumberOptionsUseCase: Provider<Any>

        val getEndTripEarlyStateUseCase: Provider<Any>

        val utsDataSource: Provider<Any>

        val getArrivalStateUseCase: Provider<Any>

        val markStopAsSkippedUseCase: Provider<Any>

        val localPreferenceDataStoreAccessor: Provider<Any>

        /**
         * id 92 returns the object held by localPreferenceDataStoreAccessor (id 93), so the two
         * fields lead to one instance.
         */
        val localPreferenceAccessor: Provider<Any>

        val sharedPreferencesHelper: Provider<Any>

        val checkLocationPermissionUseCase: Provider<Any>

        val getLocationServiceStatusUseCase: Provider<Any>

        val getMenuOptionsForJourneyStateUseCase: Provider<Any>

        val syncStatusRepository: Provider<Any>

        /**
         * Shared by SendFeedBackUseCaseImpl and by the DecodeQrCodeUseCase inside
         * HandleTicketUseCaseImpl.
         */
        val aESUtil: Provider<Any>

        val getRiderIdByNfcTokenUseCase: Provider<Any>

        /**
         * One HandleTicketUseCaseImpl shared by ScannerViewModel and NFCScanningViewModel.
         */
        val handleTicketUseCase: Provider<Any>

        val getTrackingResolutionUseCase: Provider<Any>

        val checkCameraPermissionUseCase: Provider<Any>

        /**
         * Nothing is built during init. Each SwitchingProvider reads its sibling fields only when
         * get() runs, and all fields are assigned before init ends. The delegate is the one
         * ordering point: userRepositoryDelegate must exist before setDelegate, and setDelegate
         * must run before any get() reaches it, because a DelegateFactory with no delegate throws
         * IllegalStateException.
         */
        init {
            // DoubleCheck.provider wraps each SwitchingProvider so that its get() builds at most
            // once. Ids do not follow field order: appJob is id 2 and applicationScope is id 1.
            appJob = DoubleCheck.provider(SwitchingProvider<Any>(this, 2))
            applicationScope = DoubleCheck.provider(SwitchingProvider<Any>(this, 1))
            permissionRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 3))
            okHttpCache = DoubleCheck.provider(SwitchingProvider<Any>(this, 10))
            errorInterceptor = DoubleCheck.provider(SwitchingProvider<Any>(this, 11))
            headerInterceptor = DoubleCheck.provider(SwitchingProvider<Any>(this, 12))
            // Created empty here. Its delegate is attached only after userRepositoryImpl has been
            // assigned.
            userRepositoryDelegate = DelegateFactory()
            // authProvider (id 14) is wrapped before authInterceptor (id 13), which reads it. This
            // order is not required, because all reads happen at get() time.
            authProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 14))
            authInterceptor = DoubleCheck.provider(SwitchingProvider<Any>(this, 13))
            urlProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 16))
            qaHostSelectionInterceptor = DoubleCheck.provider(SwitchingProvider<Any>(this, 15))
            tokenAuthenticator = DoubleCheck.provider(SwitchingProvider<Any>(this, 17))
            appDatabase = DoubleCheck.provider(SwitchingProvider<Any>(this, 20))
            requestDao = DoubleCheck.provider(SwitchingProvider<Any>(this, 19))
            retryInterceptor = DoubleCheck.provider(SwitchingProvider<Any>(this, 18))
            okHttpClient = DoubleCheck.provider(SwitchingProvider<Any>(this, 9))
            gson = DoubleCheck.provider(SwitchingProvider<Any>(this, 21))
            meldeliaMiddleWareRetrofit = DoubleCheck.provider(SwitchingProvider<Any>(this, 8))
            meldeliaMiddleWareService = DoubleCheck.provider(SwitchingProvider<Any>(this, 7))
            meldeliaDriverRetrofit = DoubleCheck.provider(SwitchingProvider<Any>(this, 23))
            meldeliaDriverService = DoubleCheck.provider(SwitchingProvider<Any>(this, 22))
            jobDao = DoubleCheck.provider(SwitchingProvider<Any>(this, 24))
            stopMapper = DoubleCheck.provider(SwitchingProvider<Any>(this, 26))
            journeyVehicleStopMapper = DoubleCheck.provider(SwitchingProvider<Any>(this, 27))
            jobMapper = DoubleCheck.provider(SwitchingProvider<Any>(this, 25))
            toJourneyStopMapper = DoubleCheck.provider(SwitchingProvider<Any>(this, 29))
            dataJobMapper = DoubleCheck.provider(SwitchingProvider<Any>(this, 28))
            stopDao = DoubleCheck.provider(SwitchingProvider<Any>(this, 30))
            boardingDao = DoubleCheck.provider(SwitchingProvider<Any>(this, 31))
            passengerDao = DoubleCheck.provider(SwitchingProvider<Any>(this, 32))
            errorInterceptorProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 33))
            purchaseDao = DoubleCheck.provider(SwitchingProvider<Any>(this, 34))
            purchaseDomainMapper = DoubleCheck.provider(SwitchingProvider<Any>(this, 35))
            passengerMapper = DoubleCheck.provider(SwitchingProvider<Any>(this, 36))
            geofenceDao = DoubleCheck.provider(SwitchingProvider<Any>(this, 37))
            driverBreakDao = DoubleCheck.provider(SwitchingProvider<Any>(this, 39))
            driverBreakApi = DoubleCheck.provider(SwitchingProvider<Any>(this, 40))
            driverBreakDatasource = DoubleCheck.provider(SwitchingProvider<Any>(this, 38))
            productPurchaseUpdateDao = DoubleCheck.provider(SwitchingProvider<Any>(this, 42))
            purchasesApi = DoubleCheck.provider(SwitchingProvider<Any>(this, 43))
            purchaseEntityMapper = DoubleCheck.provider(SwitchingProvider<Any>(this, 44))
            remoteConfigData = DoubleCheck.provider(SwitchingProvider<Any>(this, 45))
            analytics = DoubleCheck.provider(SwitchingProvider<Any>(this, 46))
            purchasesDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 41))
            tripCompletionDao = DoubleCheck.provider(SwitchingProvider<Any>(this, 47))
            driverDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 6))
            trackingService = DoubleCheck.provider(SwitchingProvider<Any>(this, 48))
            userDao = DoubleCheck.provider(SwitchingProvider<Any>(this, 50))
            userDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 49))
            userRepositoryImpl = DoubleCheck.provider(SwitchingProvider<Any>(this, 5))
            // Completes the user repository cycle through the delegate factory.
            val userRepositoryProvider = SwitchingProvider<Any>(this, 4)
            // setDelegate can be called once per DelegateFactory; a second call throws
            // IllegalStateException. The delegate is id 4 without a DoubleCheck wrapper. That is
            // enough, because id 4 only returns the cached userRepositoryImpl.
            DelegateFactory.setDelegate(userRepositoryDelegate, userRepositoryProvider)
            lifecycleRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 51))
            locationServiceCommandMapper = DoubleCheck.provider(SwitchingProvider<Any>(this, 52))
            // locationServiceLauncher has id 0. Ids only select a branch in SwitchingProvider.get
            // and imply no build order.
            locationServiceLauncher = DoubleCheck.provider(SwitchingProvider<Any>(this, 0))
            remoteLogger = DoubleCheck.provider(SwitchingProvider<Any>(this, 53))
            deviceLocationDao = DoubleCheck.provider(SwitchingProvider<Any>(this, 57))
            deviceLocationDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 56))
            locationRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 55))
            travelPlanMapper = DoubleCheck.provider(SwitchingProvider<Any>(this, 61))
            boardingDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 62))
            stopDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 60))
            getCurrentStopInfoUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 63))
            jobRepositoryImpl = DoubleCheck.provider(SwitchingProvider<Any>(this, 59))
            geofenceDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 66))
            geofenceRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 65))
            getGeofencesForJourneyVehicleUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 64))
            observeGeofencesUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 58))
            timeBasedGeofenceFilterStrategy = DoubleCheck.provider(SwitchingProvider<Any>(this, 67))
            updateGeofenceUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 68))
            isAadEnabledUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 69))
            geofencingService = DoubleCheck.provider(SwitchingProvider<Any>(this, 54))
            trackLocationApi = DoubleCheck.provider(SwitchingProvider<Any>(this, 72))
            getBatteryStatusUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 73))
            trackingDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 71))
            sendLocationService = DoubleCheck.provider(SwitchingProvider<Any>(this, 70))
            ampli = DoubleCheck.provider(SwitchingProvider<Any>(this, 75))
            trackingServiceInterface = DoubleCheck.provider(SwitchingProvider<Any>(this, 74))
            retryManager = DoubleCheck.provider(SwitchingProvider<Any>(this, 76))
            datadogTree = DoubleCheck.provider(SwitchingProvider<Any>(this, 77))
            logHandlerList = DoubleCheck.provider(SwitchingProvider<Any>(this, 78))
            smsStream = DoubleCheck.provider(SwitchingProvider<Any>(this, 79))
            nfcService = DoubleCheck.provider(SwitchingProvider<Any>(this, 80))
            navigationStream = DoubleCheck.provider(SwitchingProvider<Any>(this, 81))
            journeyViewStateHandler = DoubleCheck.provider(SwitchingProvider<Any>(this, 82))
            navigationStream2 = DoubleCheck.provider(SwitchingProvider<Any>(this, 83))
            ticketIdStream = DoubleCheck.provider(SwitchingProvider<Any>(this, 84))
            getCurrentUserCountryCodeUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 86))
            getPhoneNumberOptionsUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 85))
            getEndTripEarlyStateUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 87))
            utsDataSource = DoubleCheck.provider(SwitchingProvider<Any>(this, 88))
            getArrivalStateUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 89))
            markStopAsSkippedUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 91))
            localPreferenceDataStoreAccessor = DoubleCheck.provider(SwitchingProvider<Any>(this, 93))
            localPreferenceAccessor = DoubleCheck.provider(SwitchingProvider<Any>(this, 92))
            sharedPreferencesHelper = DoubleCheck.provider(SwitchingProvider<Any>(this, 94))
            checkLocationPermissionUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 96))
            getLocationServiceStatusUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 95))
            getMenuOptionsForJourneyStateUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 97))
            syncStatusRepository = DoubleCheck.provider(SwitchingProvider<Any>(this, 98))
            aESUtil = DoubleCheck.provider(SwitchingProvider<Any>(this, 100))
            getRiderIdByNfcTokenUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 101))
            handleTicketUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 99))
            getTrackingResolutionUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 102))
            checkCameraPermissionUseCase = DoubleCheck.provider(SwitchingProvider<Any>(this, 103))
        }

        companion object {

            /**
             * Builds a new CompleteJobUseCase on every call, with no caching.
             * JourneyViewStateHandler, EndTripViewModel and JourneyFinalStopViewModel each get
             * their own, all backed by the same job repository, stop data source and tracking
             * interface.
             */
            @JvmStatic
            fun createCompleteJobUseCase(impl: SingletonCImpl): CompleteJobUseCase {
                return CompleteJobUseCase(impl.getJobRepository(), impl.stopDataSource.get() as StopDataSource,
                        impl.trackingServiceInterface.get() as TrackingServiceInterface)
            }

            /**
             * Builds a new SendFeedBackUseCaseImpl per call for ReportFormViewModel and
             * RiderNotBookedViewModel. It reads the user repository delegate, so it must not run
             * before init finishes.
             */
            @JvmStatic
            fun createSendFeedBackUseCase(impl: SingletonCImpl): SendFeedBackUseCaseImpl {
                return SendFeedBackUseCaseImpl(impl.driverDataSource.get() as DriverDataSource,
                        impl.getJobRepository(), impl.userRepositoryDelegate.get() as UserRepository,
                        impl.aESUtil.get() as AESUtil)
            }
        }

        /**
         * Each call returns a new builder bound to this component. ServiceCImpl then reads
         * app-wide objects from it.
         */
        override fun serviceComponentBuilder(): ServiceComponentBuilder {
            return ServiceCBuilder(singletonCImpl)
        }

        /**
         * Gives the receiver the same SmsStream that VerifyPhoneNumberViewModel receives.
         */
        override fun injectSmsBroadcastReceiver2(smsBroadcastReceiver: SmsBroadcastReceiver) {
            smsBroadcastReceiver.smsStream = smsStream.get() as SmsStream
        }

        /**
         * The cached singletons stay the same on every call. A fresh RemoteConfigDataRepository,
         * LogContextProvider and DatadogTree with its own scope are created each time, so a second
         * call replaces only those objects. Resolving the user repository here requires the
         * delegate wiring from init.
         */
        override fun injectDriverApp(driverApp: DriverApp) {
            driverApp.locationServiceLauncher = locationServiceLauncher.get() as LocationServiceLauncher
            driverApp.remoteConfigRepository = getRemoteConfigDataRepository()
            driverApp.logger = remoteLogger.get() as RemoteLogger
            // Both services are resolved eagerly so they start with the app.
            val geofencing = geofencingService.get() as GeofencingService
            val sendLocation = sendLocationService.get() as SendLocationService
            driverApp.userRepository = userRepositoryDelegate.get() as UserRepository
            driverApp.trackingService = trackingServiceInterface.get() as TrackingServiceInterface
            driverApp.retryManager = retryManager.get() as RetryManager
            // id 77 returns the Datadog Logger. On its first get() it also initialises the Datadog
            // SDK and enables Logs.
            val logger = datadogTree.get() as Logger
            val userRepository = userRepositoryDelegate.get() as UserRepository
            val jobRepository = getJobRepository()
            // Built fresh here around the same user and job repositories that the rest of the app
            // uses.
            val logContextProvider = LogContextProvider(userRepository, jobRepository)
            @Suppress("UNCHECKED_CAST")
            val excludedTags = logHandlerList.get() as List<String>
            val remoteConfigRepository = getRemoteConfigDataRepository()
            // With a SupervisorJob, one failing log coroutine does not cancel the others. The
            // scope runs on Dispatchers.Default and is separate from applicationScope and appJob.
            val job = SupervisorJob()
            val scope = CoroutineScope(job + Dispatchers.Default)
            driverApp.datadogTree = DatadogTree(logger, logContextProvider, excludedTags, remoteConfigRepository,
                    scope)
        }

        /**
         * Contributes no values, so Hilt keeps its default Fragment getContext behaviour.
         */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> {
            return ImmutableSet.of()
        }

        /**
         * Returns a new builder on each call. Every ActivityRetainedCImpl built from it shares
         * this SingletonCImpl.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
            return ActivityRetainedCBuilder(singletonCImpl)
        }

        /**
         * Returns a new AnalyticsWrapper on each call, around the cached RemoteConfig and
         * Analytics objects and the IO dispatcher. Trackers such as DriverTracker,
         * LocationTracker, LoginFlowTracker and DriverBreakTracker each get their own wrapper.
         */
        fun createAnalyticsWrapper(): AnalyticsWrapper {
            return AnalyticsWrapper(remoteConfigData.get() as RemoteConfig,
                    analytics.get() as Analytics, DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher())
        }

        /**
         * Returns a new DriverBreakDataRepository per call over the one driverBreakDatasource. For
         * example, JobRepositoryImpl gets one, and id 82 asks for three, all backed by the same
         * data source.
         */
        fun createDriverBreakDataRepository(): DriverBreakDataRepository {
            return DriverBreakDataRepository(driverBreakDatasource.get() as DriverBreakDatasource)
        }

        /**
         * A typed accessor for the cached JobRepositoryImpl. Every caller, including nested use
         * cases and ViewModels, gets the same instance.
         */
        fun getJobRepository(): JobRepositoryImpl {
            return jobRepositoryImpl.get() as JobRepositoryImpl
        }

        /**
         * Not cached. Each call wraps the one RemoteConfig in a new RemoteConfigDataRepository, so
         * callers share the RemoteConfig but never the repository object itself.
         */
        fun getRemoteConfigDataRepository(): RemoteConfigDataRepository {
            return RemoteConfigDataRepository(remoteConfigData.get() as RemoteConfig)
        }

        /**
         * A single class serves every app-scoped binding, selected by id. Ids 0 to 99 are handled
         * by the second `when`, and 100 to 103 by the first. A new binding needs an id that is
         * unused and placed in the `when` for its hundreds group. Otherwise the first get() throws
         * AssertionError.
         */
        class SwitchingProvider<T>(
            val singletonCImpl: SingletonCImpl,
            val id: Int
        ) : Provider<T> {

            /**
             * Builds a new object each time it runs. Caching comes only from the DoubleCheck
             * around it, so a bare SwitchingProvider, like the one behind the delegate, repeats
             * construction unless its branch reads a cached field, as id 4 does.
             */
            @Suppress("UNCHECKED_CAST")
            override fun `get`(): T {
                // Kotlin integer division truncates. Ids 0 to 99 give 0 and ids 100 to 103 give 1.
                // An id of 200 or more gives 2 or more and reaches the AssertionError below.
                val group = id / 100
                if (group != 0) {
                    if (group != 1) {
                        throw AssertionError(id)
                    }
                    val result: Any = when (id) {
                        100 -> {
                            AESUtil()
                        }
                        101 -> {
                            // Needs the job repository, so its first build also builds
                            // JobRepositoryImpl if nothing has built it yet.
                            GetRiderIdByNfcTokenUseCase(singletonCImpl.getJobRepository(),
                                    singletonCImpl.stopDataSource.get() as StopDataSource)
                        }
                        102 -> {
                            // Only ServiceCImpl requests it, for LocationUpdateService. It reuses
                            // the cached job and location repositories.
                            GetTrackingResolutionUseCaseImpl(singletonCImpl.getJobRepository(),
                                    singletonCImpl.locationRepository.get() as LocationRepository)
                        }
                        103 -> {
                            // Takes no arguments. Its one cached instance goes to
                            // JourneyArrivedStopFragment.
                            CheckCameraPermissionUseCaseImpl()
                        }
                        else -> throw AssertionError(id)
                    }
                    return result as T
                }
                val result: Any = when (id) {
                    0 -> {
                        // checkNotNullFromProvides throws NullPointerException if the module
                        // returns null. Every branch that needs a Context repeats this pattern.
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // Requires the user repository, so this branch must not run before init
                        // attaches the delegate. injectDriverApp is its only requester here.
                        LocationServiceLauncher(context,
                                singletonCImpl.permissionRepository.get() as PermissionRepository,
                                singletonCImpl.userRepositoryDelegate.get() as UserRepository,
                                singletonCImpl.lifecycleRepository.get() as LifecycleRepository)
                    }
                    1 -> {
                        // appJob is cached, so the resulting scope lives as long as that one
                        // SupervisorJob and runs on Dispatchers.IO.
                        val job = singletonCImpl.appJob.get() as Job
                        CoroutineScope(job + Dispatchers.IO)
                    }
                    2 -> {
                        // Created without a parent, so its lifetime is not bound to any other Job.
                        SupervisorJob()
                    }
                    3 -> {
                        PermissionRepository()
                    }
                    4 -> {
                        // Reading the cached field, instead of constructing, keeps the delegate
                        // and userRepositoryImpl on one object.
                        singletonCImpl.userRepositoryImpl.get() as UserRepositoryImpl
                    }
                    5 -> {
                        // Besides driverDataSource, this needs trackingService and userDataSource.
                        // userDataSource (id 49) also needs meldeliaDriverService and the
                        // database, so the first user repository request builds the OkHttpClient,
                        // both Retrofit services and the database.
                        UserRepositoryImpl(singletonCImpl.driverDataSource.get() as DriverDataSource,
                                singletonCImpl.driverBreakDatasource.get() as DriverBreakDatasource,
                                singletonCImpl.trackingService.get() as TrackingService,
                                singletonCImpl.userDataSource.get() as UserDataSource,
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher())
                    }
                    // The two mapper arguments are different types: the imported
                    // co.meldelia.data.api.mapper.JobMapper from jobMapper, and the fully qualified
                    // co.meldelia.data.mapper.JobMapper from dataJobMapper. Swapping the fields fails
                    // at runtime, not at compile time. The three sync processors and DriverTracker
                    // are built fresh each time this branch runs.
                    6 -> {
                        // purchasesDataSource is cast to PurchasesDataSourceImpl, not to the
                        // interface, so id 41 must keep returning that class. The DriverTracker
                        // here gets its own AnalyticsWrapper, so this build also builds the
                        // Segment Analytics client.
                        DriverDataSourceImpl(singletonCImpl.meldeliaMiddleWareService.get()
                                as MeldeliaMiddleWareService,
                                singletonCImpl.meldeliaDriverService.get() as MeldeliaDriverService,
                                singletonCImpl.jobDao.get() as JobDao, singletonCImpl.jobMapper.get()
                                as JobMapper, singletonCImpl.dataJobMapper.get() as co.meldelia.data.mapper.JobMapper,
                                singletonCImpl.stopDao.get() as StopDao, singletonCImpl.boardingDao.get()
                                as BoardingDao, singletonCImpl.passengerDao.get() as PassengerDao,
                                singletonCImpl.appDatabase.get() as AppDatabase,
                                singletonCImpl.errorInterceptorProvider.get() as
                                        NetworkErrorDataSource, singletonCImpl.purchaseDao.get() as
                                PurchaseDao, singletonCImpl.purchaseDomainMapper.get() as
                                PurchaseDomainMapper,
                                BoardingSyncProcessor(singletonCImpl.boardingDao.get() as BoardingDao,
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher()),
                                StateApiSyncProcessor(singletonCImpl.passengerMapper.get() as
                                        PassengerMapper,
                                        BoardingMapper(RandomUuidProviderUseCaseIml(),
                                        singletonCImpl.boardingDao.get() as BoardingDao,
                                        GetDateInMeldeliaFormatUseCaseImpl())),
                                UpcommingJobsSyncProcessor(singletonCImpl.jobMapper.get() as JobMapper,
                                        singletonCImpl.jobDao.get() as JobDao,
                                        singletonCImpl.stopDao.get() as StopDao,
                                        singletonCImpl.geofenceDao.get() as GeofenceDao,
                                        singletonCImpl.driverBreakDatasource.get() as DriverBreakDatasource,
                                        DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher()),
                                singletonCImpl.purchasesDataSource.get() as PurchasesDataSourceImpl,
                                singletonCImpl.tripCompletionDao.get() as TripCompletionDao,
                                DriverTracker(singletonCImpl.createAnalyticsWrapper()),
                                singletonCImpl.geofenceDao.get() as GeofenceDao)
                    }
                    // Retrofit.create returns a proxy that implements MeldeliaMiddleWareService.
                    // Calls on it go through this Retrofit's client and Gson converter.
                    7 -> {
                        (singletonCImpl.meldeliaMiddleWareRetrofit.get() as Retrofit).create(
                                MeldeliaMiddleWareService::class.java)
                    }
                    8 -> {
                        val client = singletonCImpl.okHttpClient.get() as OkHttpClient
                        val gson = singletonCImpl.gson.get() as Gson
                        val urlProvider = singletonCImpl.urlProvider.get() as UrlProvider
                        // Retrofit.Builder.baseUrl throws IllegalArgumentException unless the URL
                        // path ends in '/'. The URL is read from urlProvider once, when this
                        // cached Retrofit is first built.
                        Retrofit.Builder().client(client).baseUrl(urlProvider.getBaseUrl())
                                .addConverterFactory(GsonConverterFactory.create(gson)).build()
                    }
                    9 -> {
                        val apiModule = singletonCImpl.apiModule
                        val cache = singletonCImpl.okHttpCache.get() as Cache
                        val errorInterceptor = singletonCImpl.errorInterceptor.get() as ErrorInterceptor
                        val headerInterceptor = singletonCImpl.headerInterceptor.get() as HeaderInterceptor
                        val authInterceptor = singletonCImpl.authInterceptor.get() as AuthInterceptor
                        val qaHostSelectionInterceptor = singletonCImpl.qaHostSelectionInterceptor.get() as
                                QaHostSelectionInterceptor
                        val tokenAuthenticator = singletonCImpl.tokenAuthenticator.get() as TokenAuthenticator
                        val retryInterceptor = singletonCImpl.retryInterceptor.get() as RetryInterceptor
                        // Each logged line goes to Timber.d. How much is logged depends on
                        // apiModule.loggingLevel, one of HttpLoggingInterceptor.Level NONE, BASIC,
                        // HEADERS or BODY.
                        val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.d(message) }
                        loggingInterceptor.level = apiModule.loggingLevel
                        // Application interceptors run in the order they are added: logging,
                        // retry, header, error, auth. Logging sees a request before the later ones
                        // change it. Any request that RetryInterceptor passes on goes through the
                        // header, error and auth interceptors. The authenticator is not in this
                        // list; OkHttp calls it after an authentication challenge.
                        val builder = OkHttpClient.Builder().cache(cache)
                                .addInterceptor(loggingInterceptor).addInterceptor(retryInterceptor)
                                .authenticator(tokenAuthenticator).addInterceptor(headerInterceptor)
                                .addInterceptor(errorInterceptor).addInterceptor(authInterceptor)
                        val unit = TimeUnit.SECONDS
                        // readTimeout bounds each wait between reads. callTimeout bounds the whole
                        // call, so every attempt made inside the interceptor chain shares one
                        // 50-second budget. Connect and write timeouts keep OkHttp's defaults of
                        // 10 seconds.
                        val client = builder.readTimeout(50L, unit).callTimeout(50L, unit).build()
                        Preconditions.checkNotNullFromProvides(client)
                        client
                    }
                    10 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // 5242880 bytes is 5 × 1024 × 1024, a 5 MiB limit kept in the app's cache
                        // directory. OkHttp evicts older entries once that size is reached.
                        Cache(context.cacheDir, 5242880L)
                    }
                    11 -> {
                        ErrorInterceptor()
                    }
                    12 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        HeaderInterceptor(context)
                    }
                    13 -> {
                        // authProvider is cached, so this interceptor and TokenAuthenticator hold
                        // the same AuthProvider.
                        AuthInterceptor(singletonCImpl.authProvider.get() as AuthProvider)
                    }
                    14 -> {
                        // DoubleCheck.lazy wraps the delegate, so AuthProvider holds a handle, not
                        // a UserRepository. The repository is resolved on the handle's first get()
                        // and reused after that. Passing the repository itself would re-enter the
                        // user repository's construction while it is still in progress.
                        AuthProvider(DoubleCheck.lazy(singletonCImpl.userRepositoryDelegate) as dagger.Lazy<UserRepository>)
                    }
                    15 -> {
                        // Shares the cached UrlProviderImpl with both Retrofit builders.
                        QaHostSelectionInterceptor(singletonCImpl.urlProvider.get() as
                                UrlProvider)
                    }
                    16 -> {
                        UrlProviderImpl()
                    }
                    17 -> {
                        // Takes the user repository lazily for the same reason as AuthProvider:
                        // this authenticator is built inside the OkHttpClient, and the user
                        // repository needs that client.
                        TokenAuthenticator(singletonCImpl.authProvider.get() as AuthProvider,
                                DoubleCheck.lazy(singletonCImpl.userRepositoryDelegate) as dagger.Lazy<UserRepository>)
                    }
                    18 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // RetryInterceptor takes requestDao, which comes from the cached database,
                        // so it shares that DAO with RetryManager (id 76).
                        RetryInterceptor(context, singletonCImpl.requestDao.get() as RequestDao)
                    }
                    19 -> {
                        // Reads requestDao() from the cached AppDatabase. Every DAO id repeats
                        // this pattern: the cached database, its DAO getter, then a null check.
                        val dao = (singletonCImpl.appDatabase.get() as AppDatabase).requestDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        dao
                    }
                    // "meldelia-driver-encrypted" is the database file name. Changing it opens a
                    // different file, and rows stored under the old name are no longer read.
                    20 -> {
                        val roomModule = singletonCImpl.roomModule
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        val builder = Room.databaseBuilder(context, AppDatabase::class.java,
                                "meldelia-driver-encrypted")
                        // When the stored schema version has no migration path, Room drops and
                        // recreates every table. Such an upgrade loses all local rows instead of
                        // throwing.
                        builder.fallbackToDestructiveMigration()
                        // Room opens the database through the SupportSQLiteOpenHelper.Factory
                        // taken from roomModule, not through its default helper.
                        builder.openHelperFactory(roomModule.supportFactory)
                        builder.build()
                    }
                    21 -> {
                        // serializeNulls makes Gson write a null property as JSON null instead of
                        // leaving it out, so request bodies keep every property.
                        val gson = GsonBuilder().serializeNulls().create()
                        Preconditions.checkNotNullFromProvides(gson)
                        gson
                    }
                    22 -> {
                        val service = (singletonCImpl.meldeliaDriverRetrofit.get() as Retrofit).create(
                                MeldeliaDriverService::class.java)
                        Preconditions.checkNotNullFromProvides(service)
                        service
                    }
                    23 -> {
                        // Built exactly like id 8 but as a separate Retrofit object. Both read
                        // urlProvider.getBaseUrl() when built, so both services target the same
                        // base URL.
                        val client = singletonCImpl.okHttpClient.get() as OkHttpClient
                        val gson = singletonCImpl.gson.get() as Gson
                        val urlProvider = singletonCImpl.urlProvider.get() as UrlProvider
                        Retrofit.Builder().client(client).baseUrl(urlProvider.getBaseUrl())
                                .addConverterFactory(GsonConverterFactory.create(gson)).build()
                    }
                    24 -> {
                        val dao = (singletonCImpl.appDatabase.get() as AppDatabase).jobDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        dao
                    }
                    25 -> {
                        // Builds the api.mapper JobMapper. stopMapper and journeyVehicleStopMapper
                        // are used only here.
                        JobMapper(singletonCImpl.stopMapper.get() as StopMapper,
                                singletonCImpl.journeyVehicleStopMapper.get() as
                                        JourneyVehicleStopMapper)
                    }
                    26 -> {
                        StopMapper()
                    }
                    27 -> {
                        // Passes the MeldeliaDateMapper object itself, not a new instance.
                        // StopsAndRidersMapper in id 60 receives the same object.
                        JourneyVehicleStopMapper(MeldeliaDateMapper)
                    }
                    28 -> {
                        // This is co.meldelia.data.mapper.JobMapper, written fully qualified
                        // because the import binds the short name to the api.mapper class.
                        co.meldelia.data.mapper.JobMapper(singletonCImpl.toJourneyStopMapper.get()
                                as ToJourneyStopMapper)
                    }
                    29 -> {
                        ToJourneyStopMapper()
                    }
                    30 -> {
                        val dao = (singletonCImpl.appDatabase.get() as AppDatabase).stopDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        dao
                    }
                    31 -> {
                        val dao = (singletonCImpl.appDatabase.get() as AppDatabase).boardingDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        dao
                    }
                    32 -> {
                        val dao = (singletonCImpl.appDatabase.get() as AppDatabase).passengerDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        dao
                    }
                    33 -> {
                        // Returns the object built by id 11 instead of a new ErrorInterceptor.
                        singletonCImpl.errorInterceptor.get() as ErrorInterceptor
                    }
                    34 -> {
                        val dao = (singletonCImpl.appDatabase.get() as AppDatabase).purchaseDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        dao
                    }
                    35 -> {
                        PurchaseDomainMapper()
                    }
                    36 -> {
                        // PassengerMapper shares the cached passengerDao with StopDataSourceImpl,
                        // DriverDataSourceImpl and PassengerSyncProcessor.
                        PassengerMapper(singletonCImpl.passengerDao.get() as PassengerDao)
                    }
                    37 -> {
                        val dao = (singletonCImpl.appDatabase.get() as AppDatabase).geofenceDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        dao
                    }
                    38 -> {
                        // Gives the data source its own DriverBreakMapper and
                        // RandomUuidProviderUseCaseIml. Because of DoubleCheck this happens once,
                        // and all holders share the result.
                        DriverBreakDataSourceImpl(singletonCImpl.driverBreakDao.get() as
                                DriverBreakDao,
                                DriverBreakMapper(), RandomUuidProviderUseCaseIml(),
                                singletonCImpl.driverBreakApi.get() as DriverBreakApi,
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher())
                    }
                    39 -> {
                        val dao = (singletonCImpl.appDatabase.get() as AppDatabase).driverBreakDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        dao
                    }
                    40 -> {
                        DriverBreakApiImpl(singletonCImpl.meldeliaDriverService.get() as
                                MeldeliaDriverService)
                    }
                    41 -> {
                        // Needs a DriverTracker, which needs an AnalyticsWrapper, which needs
                        // analytics (id 46). The first purchases request therefore builds and
                        // registers the Segment client. Because id 6 needs this data source, the
                        // first user repository request does so too.
                        PurchasesDataSourceImpl(singletonCImpl.productPurchaseUpdateDao.get()
                                as ProductPurchaseUpdateDao, singletonCImpl.purchaseDao.get() as
                                PurchaseDao,
                                singletonCImpl.purchasesApi.get() as PurchasesApi,
                                singletonCImpl.purchaseEntityMapper.get() as PurchaseEntityMapper,
                                singletonCImpl.errorInterceptorProvider.get() as NetworkErrorDataSource,
                                DriverTracker(singletonCImpl.createAnalyticsWrapper()),
                                singletonCImpl.purchaseDomainMapper.get() as PurchaseDomainMapper)
                    }
                    42 -> {
                        val dao = (singletonCImpl.appDatabase.get() as AppDatabase).productPurchaseUpdateDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        dao
                    }
                    43 -> {
                        PurchasesApiImpl(singletonCImpl.meldeliaDriverService.get() as
                                MeldeliaDriverService)
                    }
                    44 -> {
                        PurchaseEntityMapper()
                    }
                    45 -> {
                        // The default FirebaseApp must already exist, or getInstance() throws
                        // IllegalStateException. RemoteConfigComponent returns the Remote Config
                        // instance for the namespace "firebase".
                        val config = (FirebaseApp.getInstance().get(RemoteConfigComponent::class.java) as
                                RemoteConfigComponent).get("firebase")
                        RemoteConfigData(config)
                    }
                    46 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // trackApplicationLifecycleEvents makes Segment send app lifecycle events
                        // by itself, without any call from this code.
                        val analytics = Analytics.Builder(context)
                            .trackApplicationLifecycleEvents()
                            .build()
                        // Registers the instance as the process-wide singleton.
                        Analytics.setSingletonInstance(analytics)
                        // Segment throws IllegalStateException if a singleton instance is already
                        // set. DoubleCheck lets this branch run once per SingletonCImpl, but a
                        // second SingletonCImpl in one process would fail here.
                        analytics
                    }
                    47 -> {
                        val dao = (singletonCImpl.appDatabase.get() as AppDatabase).tripCompletionDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        dao
                    }
                    48 -> {
                        // TrackingServiceImpl gets its own AnalyticsWrapper around the shared
                        // Analytics client.
                        TrackingServiceImpl(singletonCImpl.createAnalyticsWrapper())
                    }
                    49 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // The CreateRequestSignUseCaseImpl is built here around the cached
                        // UrlProvider and belongs only to this data source.
                        UserDataSourceImpl(context,
                                singletonCImpl.meldeliaDriverService.get() as MeldeliaDriverService,
                                singletonCImpl.trackingService.get() as TrackingService,
                                singletonCImpl.userDao.get() as UserDao, singletonCImpl.appDatabase.get()
                                as AppDatabase,
                                CreateRequestSignUseCaseImpl(singletonCImpl.urlProvider.get() as
                                        UrlProvider))
                    }
                    50 -> {
                        val dao = (singletonCImpl.appDatabase.get() as AppDatabase).userDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        dao
                    }
                    51 -> {
                        LifecycleRepository()
                    }
                    52 -> {
                        LocationServiceCommandMapper()
                    }
                    53 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // SentryLogger takes the user repository, so remoteLogger cannot be built
                        // before the delegate is attached.
                        SentryLogger(context,
                                singletonCImpl.userRepositoryDelegate.get() as UserRepository)
                    }
                    54 -> {
                        // Receives applicationScope plus the location, geofence, job and remote
                        // config chains. Its first get() in injectDriverApp therefore builds a
                        // large part of the graph. GetDateInMeldeliaFormatUseCaseImpl and the
                        // RemoteConfigDataRepository are new objects that belong only to this
                        // service.
                        GeofencingService(singletonCImpl.applicationScope.get() as
                                CoroutineScope,
                                singletonCImpl.locationRepository.get() as LocationRepository,
                                singletonCImpl.observeGeofencesUseCase.get() as ObserveGeofencesUseCaseImpl,
                                GetDateInMeldeliaFormatUseCaseImpl(),
                                singletonCImpl.timeBasedGeofenceFilterStrategy.get() as
                                        TimeBasedGeoFenceFilterStrategy,
                                singletonCImpl.updateGeofenceUseCase.get() as UpdateGeofenceUseCase,
                                singletonCImpl.getRemoteConfigDataRepository(),
                                singletonCImpl.isAadEnabledUseCase.get() as IsAADEnabledUseCase)
                    }
                    55 -> {
                        LocationRepositoryImpl(singletonCImpl.deviceLocationDataSource.get()
                                as DeviceLocationDataSource)
                    }
                    56 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        DeviceLocationDataSourceImpl(context,
                                singletonCImpl.deviceLocationDao.get() as DeviceLocationDao,
                                singletonCImpl.userRepositoryDelegate.get() as UserRepository)
                    }
                    57 -> {
                        val dao = (singletonCImpl.appDatabase.get() as AppDatabase).deviceLocationDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        dao
                    }
                    58 -> {
                        // Takes the cached GetGeofencesForJourneyVehicleUseCaseImpl by its
                        // concrete type, so id 64 must keep returning that class.
                        ObserveGeofencesUseCaseImpl(singletonCImpl.getJobRepository(),
                                singletonCImpl.getGeofencesForJourneyVehicleUseCase.get() as
                                        GetGeofencesForJourneyVehicleUseCaseImpl)
                    }
                    59 -> {
                        // Gets a fresh DriverBreakDataRepository, JobRepositoryMapper, date
                        // formatter and DriverTracker. The data sources, current-stop use case and
                        // user repository are the shared cached ones.
                        JobRepositoryImpl(singletonCImpl.stopDataSource.get() as StopDataSource,
                                singletonCImpl.driverDataSource.get() as DriverDataSource,
                                singletonCImpl.createDriverBreakDataRepository(),
                                singletonCImpl.userRepositoryDelegate.get() as UserRepository,
                                singletonCImpl.boardingDataSource.get() as BoardingDataSource,
                                JobRepositoryMapper(), GetDateInMeldeliaFormatUseCaseImpl(),
                                singletonCImpl.getCurrentStopInfoUseCase.get() as
                                        GetCurrentStopInfoUseCase,
                                singletonCImpl.purchasesDataSource.get() as PurchasesDataSource,
                                DriverTracker(singletonCImpl.createAnalyticsWrapper()),
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher())
                    }
                    60 -> {
                        // StopDataSourceImpl needs driverDataSource, but id 6 does not need the
                        // stop data source; a dependency from id 6 back to this binding would form
                        // a cycle. The three sync processors and their mappers are new objects
                        // owned by this data source. The BoardingSyncProcessor here is separate
                        // from the one inside id 6.
                        StopDataSourceImpl(singletonCImpl.meldeliaMiddleWareService.get() as
                                MeldeliaMiddleWareService,
                                singletonCImpl.meldeliaDriverService.get() as MeldeliaDriverService,
                                singletonCImpl.passengerDao.get() as PassengerDao, singletonCImpl.stopDao.get()
                                as StopDao,
                                singletonCImpl.jobDao.get() as JobDao,
                                singletonCImpl.toJourneyStopMapper.get() as ToJourneyStopMapper,
                                JourneyTypeDataMapper(), singletonCImpl.passengerMapper.get() as
                                        PassengerMapper,
                                singletonCImpl.errorInterceptorProvider.get() as NetworkErrorDataSource,
                                singletonCImpl.purchaseDao.get() as PurchaseDao,
                                singletonCImpl.boardingDao.get() as BoardingDao,
                                singletonCImpl.driverDataSource.get() as DriverDataSource,
                                BoardingSyncProcessor(singletonCImpl.boardingDao.get() as BoardingDao,
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher()),
                                PassengerSyncProcessor(singletonCImpl.passengerDao.get() as PassengerDao,
                                singletonCImpl.travelPlanMapper.get() as TravelPlanMapper),
                                StopsAndRidersSyncProcessor(singletonCImpl.stopDao.get() as StopDao,
                                singletonCImpl.geofenceDao.get() as GeofenceDao,
                                singletonCImpl.boardingDao.get() as BoardingDao,
                                StopsAndRidersMapper(MeldeliaDateMapper),
                                UtsMapper(RandomUuidProviderUseCaseIml()),
                                StopsAndRidersApiLogger(),
                                singletonCImpl.boardingDataSource.get() as BoardingDataSource,
                                RandomUuidProviderUseCaseIml(),
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher()))
                    }
                    61 -> {
                        TravelPlanMapper()
                    }
                    62 -> {
                        // Shared by StopsAndRidersSyncProcessor, JobRepositoryImpl, and the
                        // boarding, scan-to-board and manual-entry helpers that ViewModels build
                        // around it.
                        BoardingDatasourceImpl(singletonCImpl.boardingDao.get() as
                                BoardingDao, singletonCImpl.meldeliaDriverService.get() as
                                MeldeliaDriverService)
                    }
                    63 -> {
                        GetCurrentStopInfoUseCase()
                    }
                    64 -> {
                        GetGeofencesForJourneyVehicleUseCaseImpl(singletonCImpl.geofenceRepository.get()
                                as GeofenceRepository)
                    }
                    65 -> {
                        GeofenceRepositoryImpl(singletonCImpl.geofenceDataSource.get() as
                                GeofenceDataSource)
                    }
                    66 -> {
                        // Gets the geofence and stop DAOs and the database itself.
                        // GeofenceRepositoryImpl (id 65) wraps it and is shared by ids 64, 68 and
                        // 89.
                        GeofenceDataSourceImpl(singletonCImpl.geofenceDao.get() as GeofenceDao,
                                singletonCImpl.stopDao.get() as StopDao, singletonCImpl.appDatabase.get()
                                as AppDatabase)
                    }
                    67 -> {
                        // Gets its own RemoteConfigDataRepository around the shared RemoteConfig.
                        TimeBasedGeoFenceFilterStrategy(singletonCImpl.getRemoteConfigDataRepository())
                    }
                    68 -> {
                        // Needs the geofence repository, the job repository and driverDataSource.
                        // Only GeofencingService requests it here.
                        UpdateGeofenceUseCase(singletonCImpl.geofenceRepository.get() as
                                GeofenceRepository, singletonCImpl.getJobRepository(),
                                singletonCImpl.driverDataSource.get() as DriverDataSource)
                    }
                    69 -> {
                        // Shared by GeofencingService and three ViewModels (GoingToStop, the mvi
                        // JourneyArrivedStop and JourneyJustBoard), all reading the same job
                        // repository.
                        IsAADEnabledUseCase(singletonCImpl.getRemoteConfigDataRepository(),
                                singletonCImpl.getJobRepository())
                    }
                    70 -> {
                        // SendLocationService gets a new LocationTracker with its own
                        // AnalyticsWrapper.
                        SendLocationService(singletonCImpl.locationRepository.get() as
                                LocationRepository,
                                singletonCImpl.trackingDataSource.get() as TrackingDataSource,
                                singletonCImpl.getJobRepository(),
                                LocationTracker(singletonCImpl.createAnalyticsWrapper()))
                    }
                    71 -> {
                        // Reads remoteConfigData directly as RemoteConfig, not through a
                        // RemoteConfigDataRepository. It shares userDao and deviceLocationDao with
                        // UserDataSourceImpl and DeviceLocationDataSourceImpl.
                        TrackingDataSourceImpl(singletonCImpl.trackLocationApi.get() as
                                TrackLocationApi,
                                singletonCImpl.userDao.get() as UserDao,
                                singletonCImpl.deviceLocationDao.get() as DeviceLocationDao,
                                singletonCImpl.getBatteryStatusUseCase.get() as
                                        GetBatteryStatusUseCase,
                                singletonCImpl.remoteConfigData.get() as RemoteConfig,
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher())
                    }
                    72 -> {
                        TrackLocationApiImpl(singletonCImpl.meldeliaDriverService.get() as
                                MeldeliaDriverService)
                    }
                    73 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        GetBatteryStatusUseCase(context)
                    }
                    74 -> {
                        val config = singletonCImpl.remoteConfigData.get() as RemoteConfig
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // This object becomes trackingServiceInterface. It needs the job
                        // repository, so any ViewModel that first asks for the tracking interface
                        // also builds JobRepositoryImpl.
                        AmplitudeTrackingService(config, context,
                                singletonCImpl.ampli.get() as Ampli,
                                singletonCImpl.getJobRepository(),
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher())
                    }
                    75 -> {
                        // defaultAmpli is the imported top-level ampli value. The null check
                        // throws NullPointerException if it is null when first requested.
                        val instance = defaultAmpli
                        Preconditions.checkNotNullFromProvides(instance)
                        instance
                    }
                    76 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // RetryManager shares requestDao with RetryInterceptor (id 18), so both
                        // use the same DAO object.
                        RetryManager(context,
                                singletonCImpl.meldeliaDriverService.get() as MeldeliaDriverService,
                                singletonCImpl.requestDao.get() as RequestDao,
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher())
                    }
                    77 -> {
                        // Contexts.getApplication goes from the application Context to its
                        // Application, which Datadog.initialize requires.
                        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
                        Preconditions.checkNotNullFromProvides(application)
                        // Initialises the Datadog SDK with env "release", variant "DriverApp" and
                        // the EU1 site. Consent is GRANTED at start, so collection does not wait
                        // for a consent update.
                        Datadog.initialize(application,
                                Configuration.Builder("<DATADOG_CLIENT_TOKEN>", "release", "DriverApp")
                                        .useSite(DatadogSite.EU1)
                                        .build(),
                                TrackingConsent.GRANTED)
                        // Logs.enable runs after Datadog.initialize, as the SDK requires, and
                        // before the Logger below is built.
                        Logs.enable(LogsConfiguration.Builder().build())
                        // Logs go both to the remote handler (every log sampled in) and to Logcat.
                        Logger.Builder()
                            .setService("co.example.driversapp")
                            .setLogcatLogsEnabled(true)
                            .setRemoteSampleRate(100.0f)
                            .build()
                    }
                    78 -> {
                        val list = listOf("#GEOFENCE", "#GEOFENCE_SYNC", "#MANUAL_ENTRY", "#LOCATION")
                        Preconditions.checkNotNullFromProvides(list)
                        list
                    }
                    79 -> {
                        SmsStream()
                    }
                    80 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // The only NFCService in the graph. MainActivity, NFCScanningViewModel and
                        // NFCVerificationViewModel share it.
                        NFCServiceImpl(context)
                    }
                    81 -> {
                        NavigationStream()
                    }
                    82 -> {
                        // Most arguments are new for this build: a CompleteJobUseCase, three break
                        // use cases each over its own DriverBreakDataRepository, and two trackers.
                        // DoubleCheck makes that a one-time cost, and the resulting handler is
                        // shared by several ViewModels and fragments.
                        JourneyViewStateHandler(SingletonCImpl.createCompleteJobUseCase(singletonCImpl),
                                singletonCImpl.getJobRepository(),
                                DriverInstructionsTracker(singletonCImpl.createAnalyticsWrapper()),
                                StartDriverBreakUseCase(singletonCImpl.createDriverBreakDataRepository()),
                                EndDriverBreakUseCase(singletonCImpl.createDriverBreakDataRepository()),
                                AnyOnGoingBreakUseCase(singletonCImpl.userRepositoryDelegate.get() as
                                        UserRepository,
                                        singletonCImpl.getJobRepository(),
                                        singletonCImpl.createDriverBreakDataRepository()),
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher(),
                                DriverBreakTracker(singletonCImpl.createAnalyticsWrapper()))
                    }
                    83 -> {
                        // Same constructor as id 81, but a separate cached object. This is the
                        // object behind navigationStream2.
                        NavigationStream()
                    }
                    84 -> {
                        TicketIdStream()
                    }
                    85 -> {
                        val jobRepository = singletonCImpl.getJobRepository()
                        val userRepository = singletonCImpl.userRepositoryDelegate.get() as UserRepository
                        val countryCodeUseCase = singletonCImpl.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        // Unlike most bindings, this one uses Dispatchers.Default instead of the
                        // IO dispatcher from DispatchersModule.
                        val dispatcher = Dispatchers.Default
                        Preconditions.checkNotNullFromProvides(dispatcher)
                        GetPhoneNumberOptionsUseCaseImpl(jobRepository, userRepository, countryCodeUseCase,
                                dispatcher)
                    }
                    86 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        GetCurrentUserCountryCodeUseCaseImpl(context)
                    }
                    87 -> {
                        // A new BookedDataRepository wraps the shared stop data source. Only
                        // EndTripViewModel requests this use case.
                        GetEndTripEarlyStateUseCase(singletonCImpl.getJobRepository(),
                                BookedDataRepository(singletonCImpl.stopDataSource.get() as
                                        StopDataSource))
                    }
                    88 -> {
                        // UtsDataSourceImpl gets two separate RandomUuidProviderUseCaseIml
                        // objects, one directly and one inside UtsMapper.
                        UtsDataSourceImpl(singletonCImpl.stopDao.get() as StopDao,
                                singletonCImpl.toJourneyStopMapper.get() as ToJourneyStopMapper,
                                RandomUuidProviderUseCaseIml(),
                                UtsMapper(RandomUuidProviderUseCaseIml()),
                                singletonCImpl.appDatabase.get() as AppDatabase,
                                singletonCImpl.geofenceDao.get() as GeofenceDao)
                    }
                    89 -> {
                        // Only GoingToStopViewModel requests it. It gets its own
                        // RemoteConfigDataRepository.
                        GetArrivalStateUseCase(singletonCImpl.geofenceRepository.get() as
                                GeofenceRepository,
                                singletonCImpl.getRemoteConfigDataRepository())
                    }
                    91 -> {
                        MarkStopAsSkippedUseCase(singletonCImpl.stopDataSource.get() as
                                StopDataSource)
                    }
                    92 -> {
                        // Returns the object built by id 93, so localPreferenceAccessor and
                        // localPreferenceDataStoreAccessor are one instance.
                        singletonCImpl.localPreferenceDataStoreAccessor.get() as LocalPreferenceDataStoreAccessor
                    }
                    93 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        LocalPreferenceDataStoreAccessor(context)
                    }
                    94 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        SharedPreferencesHelper(context)
                    }
                    95 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // LocationTrackerAmplitudeMapper is new for this build. The permission use
                        // case and the tracking interface are the shared ones.
                        GetLocationServiceStatusUseCaseImpl(context,
                                singletonCImpl.checkLocationPermissionUseCase.get() as
                                        CheckLocationPermissionUseCase,
                                singletonCImpl.trackingServiceInterface.get() as
                                        TrackingServiceInterface,
                                LocationTrackerAmplitudeMapper())
                    }
                    96 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // Shares permissionRepository with LocationServiceLauncher and
                        // UpcomingJobsViewModel.
                        CheckLocationPermissionUseCaseImpl(context,
                                singletonCImpl.permissionRepository.get() as PermissionRepository)
                    }
                    97 -> {
                        // Building this first builds GetPhoneNumberOptionsUseCase (id 85), which
                        // itself needs the job and user repositories and the country code use
                        // case.
                        val phoneNumberOptionsUseCase = singletonCImpl.getPhoneNumberOptionsUseCase.get() as
                                GetPhoneNumberOptionsUseCase
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        GetMenuOptionsForJourneyStateUseCase(phoneNumberOptionsUseCase, context)
                    }
                    98 -> {
                        // SyncStatusRepositoryImpl gets the same ErrorInterceptor object that runs
                        // in the OkHttp chain.
                        SyncStatusRepositoryImpl(singletonCImpl.errorInterceptorProvider.get()
                                as NetworkErrorDataSource)
                    }
                    99 -> {
                        // Builds a deep tree. HandleScanToBoardUseCase, GetPassengerListUseCase
                        // and GetTicketIdUseCase each get new helpers, while the job repository,
                        // tracking services, aESUtil, gson and getRiderIdByNfcTokenUseCase are the
                        // shared cached ones.
                        HandleTicketUseCaseImpl(singletonCImpl.getJobRepository(),
                                singletonCImpl.trackingService.get() as TrackingService,
                                singletonCImpl.trackingServiceInterface.get() as
                                        TrackingServiceInterface,
                                HandleScanToBoardUseCase(singletonCImpl.getJobRepository(),
                                RandomUuidProviderUseCaseIml(), GetDateInMeldeliaFormatUseCaseImpl(),
                                ScanToBoardTracker(singletonCImpl.createAnalyticsWrapper()),
                                singletonCImpl.trackingServiceInterface.get() as
                                        TrackingServiceInterface),
                                GetDateInMeldeliaFormatUseCaseImpl(), GetCreditsAndExpirationStateUseCase(),
                                GetPassengerListUseCase(singletonCImpl.getJobRepository()),
                                GetTicketIdUseCase(DecodeQrCodeUseCase(singletonCImpl.aESUtil.get()
                                        as AESUtil, singletonCImpl.gson.get() as Gson),
                                        singletonCImpl.getRiderIdByNfcTokenUseCase.get() as
                                        GetRiderIdByNfcTokenUseCase),
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher())
                    }
                    else -> throw AssertionError(id)
                }
                return result as T
            }
        }
    }

    /**
     * Serves Android Service instances. It keeps no state and hands out app-wide objects from
     * SingletonCImpl.
     */
    class ServiceCImpl(
        val singletonCImpl: SingletonCImpl
    ) : DriverApp_HiltComponents.ServiceC() {

        /**
         * Sets five members from cached app-wide objects, so the service shares its location, job
         * and user repositories and tracking data source with the rest of the app.
         */
        override fun injectLocationUpdateService(locationUpdateService: LocationUpdateService) {
            locationUpdateService.locationRepository = singletonCImpl.locationRepository.get() as LocationRepository
            locationUpdateService.jobRepository = singletonCImpl.getJobRepository()
            locationUpdateService.userRepository = singletonCImpl.userRepositoryDelegate.get() as UserRepository
            locationUpdateService.trackingDataSource = singletonCImpl.trackingDataSource.get() as TrackingDataSource
            locationUpdateService.getTrackingResolutionUseCase = singletonCImpl.getTrackingResolutionUseCase.get() as GetTrackingResolutionUseCase
            singletonCImpl.getRemoteConfigDataRepository()
        }
    }

    /**
     * Lives across configuration changes of one activity and owns one RetainedLifecycleImpl. The
     * ActivityCImpl and ViewModelCImpl objects built beneath it receive this instance.
     */
    class ActivityRetainedCImpl(
        val singletonCImpl: SingletonCImpl
    ) : DriverApp_HiltComponents.ActivityRetainedC() {

        val activityRetainedCImpl: ActivityRetainedCImpl = this

        /**
         * With DoubleCheck, getActivityRetainedLifecycle returns the same RetainedLifecycleImpl on
         * every call for this component.
         */
        val retainedLifecycleImplProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>())

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
            return retainedLifecycleImplProvider.get() as ActivityRetainedLifecycle
        }

        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityCBuilder(singletonCImpl, activityRetainedCImpl)
        }

        /**
         * Its id is fixed at 0, so each get() builds a new RetainedLifecycleImpl. The DoubleCheck
         * in retainedLifecycleImplProvider keeps only the first one.
         */
        class SwitchingProvider<T> : Provider<T> {

            val id: Int = 0

            @Suppress("UNCHECKED_CAST")
            override fun `get`(): T {
                if (id != 0) {
                    throw AssertionError(id)
                }
                return RetainedLifecycleImpl() as T
            }
        }
    }

    /**
     * ViewModelCBuilder makes one for each ViewModel request, with that ViewModel's
     * SavedStateHandle. Its 34 providers are plain SwitchingProviders without DoubleCheck, so each
     * get() builds a new ViewModel, and the caller's ViewModelStore is what keeps it.
     */
    class ViewModelCImpl(
        val singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl,
        val savedStateHandle: SavedStateHandle
    ) : DriverApp_HiltComponents.ViewModelC() {

        /**
         * Each provider's id selects its branch in SwitchingProvider.get. The name key in
         * getHiltViewModelMap decides which ViewModel class reaches which provider.
         */
        val accountViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl,
                activityRetainedCImpl, this, 0)

        val cameraPermissionViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 1)

        val debugViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl,
                activityRetainedCImpl, this, 2)

        val endTripViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 3)

        val forgotPasswordViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 4)

        val goingToStopViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 5)

        val journeyArrivedStopViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 6)

        val journeyFinalStopViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 7)

        val journeyJustBoardViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 8)

        val journeyPreviewViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 9)

        val journeyToolbarViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 10)

        val journeyViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl,
                activityRetainedCImpl, this, 11)

        val locationPermissionViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 12)

        val loginViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl,
                activityRetainedCImpl, this, 13)

        val loginWithPasswordViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 14)

        val mainActivityViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 15)

        val mapViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl,
                activityRetainedCImpl, this, 16)

        val nFCScanningViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 17)

        val nFCVerificationViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 18)

        val passengerListViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 19)

        val reportDialogViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 20)

        val reportFormViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 21)

        val riderBoardingWithoutPassViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 22)

        val riderNotBookedViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 23)

        val riderNotInTheListViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 24)

        val scannerViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 25)

        val serviceTypeInfoViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 26)

        val upcomingJobsViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 27)

        val verifyPhoneNumberViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 28)

        val meldeliaToolbarViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl,
                activityRetainedCImpl, this, 29)

        val legacyJourneyArrivedStopViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 30)

        val legacyJourneyFinalStopViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 31)

        val legacyJourneyJustBoardViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 32)

        val journeyNextStopViewModelProvider: Provider<Any> =
                SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl, this, 33)

        /**
         * Each key must be the exact fully qualified class name of its ViewModel, spelled as the
         * package actually is. This map and ActivityCImpl.getViewModelKeys list the same 34 names,
         * so add or remove an entry in both.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
            // Keys are class-name strings. LazyClassKeyMap turns a lookup by Class into a lookup
            // by that class's name, so the classes are not loaded just to build this map.
            val builder = ImmutableMap.builder<String, Any>()
            builder.put("co.meldelia.presentation.account.AccountViewModel", accountViewModelProvider)
            builder.put("co.meldelia.presentation.permission.ui.CameraPermissionViewModel",
                    cameraPermissionViewModelProvider)
            builder.put("co.meldelia.presentation.ui.DebugViewModel", debugViewModelProvider)
            builder.put("co.meldelia.presentation.endtrip.EndTripViewModel", endTripViewModelProvider)
            builder.put("co.meldelia.presentation.forgortpassword.ForgotPasswordViewModel",
                    forgotPasswordViewModelProvider)
            builder.put("co.meldelia.presentation.journey.ui.nextstop.GoingToStopViewModel",
                    goingToStopViewModelProvider)
            builder.put("co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel",
                    journeyArrivedStopViewModelProvider)
            builder.put("co.meldelia.presentation.journey.ui.finalstop.mvi.JourneyFinalStopViewModel",
                    journeyFinalStopViewModelProvider)
            builder.put("co.meldelia.presentation.journey.ui.justboard.mvi.JourneyJustBoardViewModel",
                    journeyJustBoardViewModelProvider)
            builder.put("co.meldelia.presentation.journey.ui.JourneyPreviewViewModel",
                    journeyPreviewViewModelProvider)
            builder.put("co.meldelia.presentation.journey.ui.toolbar.JourneyToolbarViewModel",
                    journeyToolbarViewModelProvider)
            builder.put("co.meldelia.presentation.journey.ui.JourneyViewModel", journeyViewModelProvider)
            builder.put("co.meldelia.presentation.permission.ui.LocationPermissionViewModel",
                    locationPermissionViewModelProvider)
            builder.put("co.meldelia.presentation.login.ui.LoginViewModel", loginViewModelProvider)
            builder.put("co.meldelia.presentation.login.ui.LoginWithPasswordViewModel",
                    loginWithPasswordViewModelProvider)
            builder.put("co.meldelia.presentation.login.ui.MainActivityViewModel",
                    mainActivityViewModelProvider)
            builder.put("co.meldelia.presentation.map.mvi.MapViewModel", mapViewModelProvider)
            builder.put("co.meldelia.presentation.journey.ui.journeyarrived.mvi.NFCScanningViewModel",
                    nFCScanningViewModelProvider)
            builder.put("co.meldelia.presentation.nfc.NFCVerificationViewModel",
                    nFCVerificationViewModelProvider)
            builder.put("co.meldelia.presentation.journey.ui.PassengerListViewModel",
                    passengerListViewModelProvider)
            builder.put("co.meldelia.presentation.report.ReportDialogViewModel", reportDialogViewModelProvider)
            builder.put("co.meldelia.presentation.report.ReportFormViewModel", reportFormViewModelProvider)
            builder.put("co.meldelia.presentation.report.sc2b.RiderBoardingWithoutPassViewModel",
                    riderBoardingWithoutPassViewModelProvider)
            builder.put("co.meldelia.presentation.report.booked.RiderNotBookedViewModel",
                    riderNotBookedViewModelProvider)
            builder.put("co.meldelia.presentation.report.booked.RiderNotInTheListViewModel",
                    riderNotInTheListViewModelProvider)
            builder.put("co.meldelia.presentation.qrcode.ScannerViewModel", scannerViewModelProvider)
            builder.put("co.meldelia.presentation.servicetype.ServiceTypeInfoViewModel",
                    serviceTypeInfoViewModelProvider)
            builder.put("co.meldelia.presentation.upcomingjobs.ui.UpcomingJobsViewModel",
                    upcomingJobsViewModelProvider)
            builder.put("co.meldelia.presentation.login.ui.VerifyPhoneNumberViewModel",
                    verifyPhoneNumberViewModelProvider)
            builder.put("co.meldelia.presentation.common.components.toolbar.MeldeliaToolbarViewModel",
                    meldeliaToolbarViewModelProvider)
            builder.put("co.meldelia.presentation.journey.ui.JourneyArrivedStopViewModel",
                    legacyJourneyArrivedStopViewModelProvider)
            builder.put("co.meldelia.presentation.journey.ui.JourneyFinalStopViewModel",
                    legacyJourneyFinalStopViewModelProvider)
            builder.put("co.meldelia.presentation.journey.ui.JourneyJustBoardViewModel",
                    legacyJourneyJustBoardViewModelProvider)
            builder.put("co.meldelia.presentation.journey.ui.JourneyNextStopViewModel",
                    journeyNextStopViewModelProvider)
            // buildOrThrow throws IllegalArgumentException on a duplicate key. The two
            // JourneyArrivedStopViewModel keys differ only in package (journey.ui and
            // journey.ui.journeyarrived.mvi), so both are kept.
            val map = builder.buildOrThrow()
            return LazyClassKeyMap.of(map) as Map<Class<*>, javax.inject.Provider<ViewModel>>
        }

        /**
         * Empty, so no ViewModel here is built through assisted injection.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
            return ImmutableMap.of()
        }

        /**
         * Holds all three component references so a branch can reach app-wide objects through any
         * of them. All three lead to the same SingletonCImpl, because every builder passes on the
         * one it received.
         */
        class SwitchingProvider<T>(
            val singletonCImpl: SingletonCImpl,
            val activityRetainedCImpl: ActivityRetainedCImpl,
            val viewModelCImpl: ViewModelCImpl,
            val id: Int
        ) : Provider<T> {

            @Suppress("UNCHECKED_CAST")
            override fun `get`(): T {
                // Some branches type the result as BaseViewModel and then set four members after
                // construction: legacyTrackingService, countryCodeUseCase, appNavStream and
                // remoteConfigRepository. These are still unset while the ViewModel's constructor
                // and init blocks run, so code there must not read them.
                val result: Any = when (id) {
                    0 -> {
                        // Receives everything through its constructor. This branch sets no members
                        // after construction.
                        AccountViewModel(singletonCImpl.userRepositoryDelegate.get() as UserRepository,
                                singletonCImpl.getPhoneNumberOptionsUseCase.get() as
                                        GetPhoneNumberOptionsUseCase,
                                singletonCImpl.trackingServiceInterface.get() as
                                        TrackingServiceInterface,
                                singletonCImpl.navigationStream.get() as NavigationStream)
                    }
                    1 -> {
                        // Built with no arguments, so all its dependencies arrive through the four
                        // members set next.
                        val model: BaseViewModel = CameraPermissionViewModel()
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    2 -> {
                        DebugViewModel()
                    }
                    3 -> {
                        // Gets a new CompleteJobUseCase from the companion factory and the shared
                        // GetEndTripEarlyStateUseCase.
                        EndTripViewModel(SingletonCImpl.createCompleteJobUseCase(singletonCImpl),
                                singletonCImpl.getEndTripEarlyStateUseCase.get() as
                                        GetEndTripEarlyStateUseCase,
                                singletonCImpl.navigationStream.get() as NavigationStream)
                    }
                    4 -> {
                        // RequestPasswordUseCaseImpl is new per ViewModel. It reaches the user
                        // repository through activityRetainedCImpl, which holds the same
                        // SingletonCImpl.
                        ForgotPasswordViewModel(RequestPasswordUseCaseImpl(
                                activityRetainedCImpl.singletonCImpl.userRepositoryDelegate.get()
                                as UserRepository),
                                singletonCImpl.trackingService.get() as TrackingService,
                                singletonCImpl.navigationStream.get() as NavigationStream)
                    }
                    // The DuplicateStopsUseCase and IsFirstStopUseCase passed here are new for each
                    // ViewModel.
                    5 -> {
                        // IsTooEarlyToArriveToStopUseCase is also new. The remaining dependencies,
                        // including journeyViewStateHandler and the IO dispatcher, are shared.
                        GoingToStopViewModel(singletonCImpl.locationRepository.get() as
                                LocationRepository,
                                singletonCImpl.getJobRepository(),
                                DuplicateStopsUseCase(viewModelCImpl.singletonCImpl.utsDataSource.get() as
                                        UtsDataSource),
                                IsFirstStopUseCase(viewModelCImpl.singletonCImpl.getJobRepository()),
                                IsTooEarlyToArriveToStopUseCase(),
                                singletonCImpl.getArrivalStateUseCase.get() as GetArrivalStateUseCase,
                                singletonCImpl.isAadEnabledUseCase.get() as IsAADEnabledUseCase,
                                singletonCImpl.markStopAsSkippedUseCase.get() as MarkStopAsSkippedUseCase,
                                singletonCImpl.journeyViewStateHandler.get() as JourneyViewStateHandler,
                                singletonCImpl.navigationStream.get() as NavigationStream,
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher())
                    }
                    6 -> {
                        val component = viewModelCImpl.singletonCImpl
                        // savedStateHandle is the handle given to ViewModelCBuilder for this
                        // ViewModel. BookedViewStateHandler and ScanToBoardViewStateHandler are
                        // new per ViewModel, each over a fresh repository that wraps a shared data
                        // source.
                        JourneyArrivedStopViewModel(viewModelCImpl.savedStateHandle,
                                singletonCImpl.getJobRepository(),
                                BookedViewStateHandler(BookedDataRepository(component.stopDataSource.get()
                                as StopDataSource)),
                                ScanToBoardViewStateHandler(ScanToBoardDataRepository(component.boardingDataSource.get()
                                as BoardingDataSource)),
                                ViewStateMapper(),
                                StateMapper(), singletonCImpl.localPreferenceAccessor.get() as
                                        LocalPreferenceAccessor,
                                DepartureDateEmitterUseCase(DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher()),
                                NotAllMinorCheckedUseCase(), NotAllSafeGuardingCheckedUseCase(),
                                singletonCImpl.trackingServiceInterface.get() as TrackingServiceInterface,
                                singletonCImpl.isAadEnabledUseCase.get() as IsAADEnabledUseCase,
                                singletonCImpl.journeyViewStateHandler.get() as JourneyViewStateHandler,
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher(),
                                singletonCImpl.navigationStream.get() as NavigationStream)
                    }
                    7 -> {
                        // Gets its own CompleteJobUseCase and FinalStopViewStateMapper. The job
                        // repository, tracking interface, location repository and main stream are
                        // shared.
                        JourneyFinalStopViewModel(singletonCImpl.getJobRepository(),
                                SingletonCImpl.createCompleteJobUseCase(singletonCImpl),
                                singletonCImpl.trackingServiceInterface.get() as TrackingServiceInterface,
                                singletonCImpl.locationRepository.get() as LocationRepository,
                                FinalStopViewStateMapper(), singletonCImpl.navigationStream.get() as NavigationStream)
                    }
                    8 -> {
                        // The justboard.mvi ViewStateMapper is written fully qualified because the
                        // short name ViewStateMapper is imported from journeyarrived.mvi.models.
                        // BoardingDataRepository and DepartureDateEmitterUseCase are new per
                        // ViewModel.
                        val model: BaseViewModel = JourneyJustBoardViewModel(viewModelCImpl.savedStateHandle,
                                singletonCImpl.getJobRepository(), BoardingDataRepository(singletonCImpl.boardingDataSource.get()
                                as BoardingDataSource),
                                TimeStampProviderUseCase(),
                                singletonCImpl.journeyViewStateHandler.get() as JourneyViewStateHandler,
                                co.meldelia.presentation.journey.ui.justboard.mvi.ViewStateMapper(),
                                DepartureDateEmitterUseCase(DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher()),
                                singletonCImpl.trackingServiceInterface.get() as TrackingServiceInterface,
                                singletonCImpl.isAadEnabledUseCase.get() as IsAADEnabledUseCase)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    9 -> {
                        // Casts trackingServiceInterface to AmplitudeTrackingService, the class id
                        // 74 returns. If id 74 returned a different class, this branch would throw
                        // ClassCastException.
                        val model: BaseViewModel = JourneyPreviewViewModel(singletonCImpl.getJobRepository(),
                                singletonCImpl.sharedPreferencesHelper.get() as SharedPreferencesHelper,
                                singletonCImpl.getLocationServiceStatusUseCase.get() as
                                        GetLocationServiceStatusUseCase,
                                IsTooEarlyToStartJourneyUseCase(viewModelCImpl.singletonCImpl.getJobRepository()),
                                singletonCImpl.trackingServiceInterface.get() as AmplitudeTrackingService)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    10 -> {
                        val stream = singletonCImpl.navigationStream.get() as NavigationStream
                        val jobRepository = singletonCImpl.getJobRepository()
                        val handler = singletonCImpl.journeyViewStateHandler.get() as JourneyViewStateHandler
                        val menuOptionsUseCase = singletonCImpl.getMenuOptionsForJourneyStateUseCase.get() as
                                GetMenuOptionsForJourneyStateUseCase
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // Receives the application Context, not an activity Context, as its last
                        // argument.
                        JourneyToolbarViewModel(stream, jobRepository, handler, menuOptionsUseCase, context)
                    }
                    11 -> {
                        // Receives navigationStream and navigationStream2, in that order, as its
                        // second and third arguments, then the main stream again as appNavStream.
                        val model: BaseViewModel = JourneyViewModel(singletonCImpl.getJobRepository(),
                                singletonCImpl.navigationStream.get() as NavigationStream,
                                singletonCImpl.navigationStream2.get() as NavigationStream,
                                singletonCImpl.syncStatusRepository.get() as SyncStatusRepository,
                                viewModelCImpl.savedStateHandle)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    12 -> {
                        val model: BaseViewModel = LocationPermissionViewModel(singletonCImpl.navigationStream.get() as
                                NavigationStream)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    13 -> {
                        // Gets the cached GetCurrentUserCountryCodeUseCase twice, through its
                        // constructor and as the countryCodeUseCase member. Both are the same
                        // object.
                        val model: BaseViewModel = LoginViewModel(singletonCImpl.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase,
                                singletonCImpl.navigationStream.get() as NavigationStream)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    14 -> {
                        // retainedSingleton is the same SingletonCImpl as singletonCImpl.
                        // LoginWithPasswordUseCaseImpl and LoginFlowTracker are new per ViewModel.
                        val retainedSingleton = activityRetainedCImpl.singletonCImpl
                        LoginWithPasswordViewModel(LoginWithPasswordUseCaseImpl(
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher(),
                                retainedSingleton.trackingServiceInterface.get() as
                                        TrackingServiceInterface,
                                retainedSingleton.userRepositoryDelegate.get() as UserRepository),
                                singletonCImpl.sharedPreferencesHelper.get() as SharedPreferencesHelper,
                                singletonCImpl.trackingService.get() as TrackingService,
                                LoginFlowTracker(viewModelCImpl.singletonCImpl.createAnalyticsWrapper()),
                                singletonCImpl.navigationStream.get() as NavigationStream,
                                singletonCImpl.getRemoteConfigDataRepository())
                    }
                    15 -> {
                        val model: BaseViewModel = MainActivityViewModel(singletonCImpl.userRepositoryDelegate.get() as
                                UserRepository,
                                singletonCImpl.navigationStream.get() as NavigationStream)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    16 -> {
                        val locationRepository = singletonCImpl.locationRepository.get() as LocationRepository
                        val jobRepository = singletonCImpl.getJobRepository()
                        MapViewModel(jobRepository, locationRepository)
                    }
                    17 -> {
                        // Shares nfcService with MainActivity, and handleTicketUseCase and
                        // ticketIdStream with ScannerViewModel.
                        NFCScanningViewModel(singletonCImpl.getJobRepository(),
                                singletonCImpl.nfcService.get() as NFCService,
                                singletonCImpl.handleTicketUseCase.get() as HandleTicketUseCaseImpl,
                                ScannerResultMapper(),
                                singletonCImpl.ticketIdStream.get() as TicketIdStream,
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher())
                    }
                    18 -> {
                        NFCVerificationViewModel(singletonCImpl.nfcService.get() as NFCService,
                                singletonCImpl.navigationStream.get() as NavigationStream)
                    }
                    19 -> {
                        val model: BaseViewModel = PassengerListViewModel(viewModelCImpl.savedStateHandle,
                                singletonCImpl.getJobRepository(),
                                singletonCImpl.trackingServiceInterface.get() as TrackingServiceInterface)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    20 -> {
                        val model: BaseViewModel = ReportDialogViewModel(singletonCImpl.getJobRepository(),
                                singletonCImpl.getPhoneNumberOptionsUseCase.get() as
                                        GetPhoneNumberOptionsUseCase,
                                viewModelCImpl.savedStateHandle)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    21 -> {
                        // Gets a new SendFeedBackUseCaseImpl from the companion factory, plus the
                        // handle for this ViewModel.
                        val model: BaseViewModel = ReportFormViewModel(
                                SingletonCImpl.createSendFeedBackUseCase(singletonCImpl),
                                singletonCImpl.getJobRepository(),
                                singletonCImpl.navigationStream.get() as NavigationStream,
                                viewModelCImpl.savedStateHandle)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    22 -> {
                        val component = viewModelCImpl.singletonCImpl
                        // FilterPassengersWithoutPassSc2b and
                        // SavePassengerBoardedWithoutPassUseCase are new per ViewModel.
                        // purchasesDataSource and the tracking interface are shared.
                        RiderBoardingWithoutPassViewModel(singletonCImpl.getJobRepository(),
                                singletonCImpl.navigationStream.get() as NavigationStream,
                                FilterPassengersWithoutPassSc2b(BoardingDataRepository(component.boardingDataSource.get()
                                as BoardingDataSource),
                                component.getJobRepository(),
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher()),
                                SavePassengerBoardedWithoutPassUseCase(viewModelCImpl.singletonCImpl.getJobRepository(),
                                RandomUuidProviderUseCaseIml(), GetDateInMeldeliaFormatUseCaseImpl()),
                                singletonCImpl.purchasesDataSource.get() as PurchasesDataSource,
                                singletonCImpl.trackingServiceInterface.get() as TrackingServiceInterface)
                    }
                    23 -> {
                        RiderNotBookedViewModel(singletonCImpl.getJobRepository(),
                                SingletonCImpl.createSendFeedBackUseCase(singletonCImpl),
                                singletonCImpl.navigationStream.get() as NavigationStream)
                    }
                    24 -> {
                        val component = viewModelCImpl.singletonCImpl
                        // Builds a ManualEntryUseCase over shared objects, which is this
                        // ViewModel's only dependency.
                        RiderNotInTheListViewModel(ManualEntryUseCase(component.boardingDataSource.get()
                                as BoardingDataSource,
                                component.getJobRepository(),
                                component.getCurrentStopInfoUseCase.get() as
                                        GetCurrentStopInfoUseCase,
                                GetDateInMeldeliaFormatUseCaseImpl()))
                    }
                    25 -> {
                        // Shares handleTicketUseCase and ticketIdStream with NFCScanningViewModel,
                        // so a ticket id emitted through that stream object reaches both holders.
                        val model: BaseViewModel = ScannerViewModel(singletonCImpl.getJobRepository(),
                                singletonCImpl.handleTicketUseCase.get() as HandleTicketUseCaseImpl,
                                singletonCImpl.sharedPreferencesHelper.get() as SharedPreferencesHelper,
                                ScannerResultMapper(),
                                DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher(),
                                singletonCImpl.ticketIdStream.get() as TicketIdStream)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    26 -> {
                        val model: BaseViewModel = ServiceTypeInfoViewModel(viewModelCImpl.savedStateHandle,
                                singletonCImpl.sharedPreferencesHelper.get() as SharedPreferencesHelper)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    27 -> {
                        // Resolves its fifteen constructor arguments into locals first, so each is
                        // built before UpcomingJobsViewModel. The two trackers,
                        // UpcomingJobsTracker and DriverBreakTracker, each get their own
                        // AnalyticsWrapper.
                        val userRepository = singletonCImpl.userRepositoryDelegate.get() as UserRepository
                        val jobRepository = singletonCImpl.getJobRepository()
                        val checkLocationPermissionUseCase = singletonCImpl.checkLocationPermissionUseCase.get() as
                                CheckLocationPermissionUseCase
                        val sharedPreferencesHelper = singletonCImpl.sharedPreferencesHelper.get() as
                                SharedPreferencesHelper
                        val localPreferenceAccessor = singletonCImpl.localPreferenceAccessor.get() as
                                LocalPreferenceAccessor
                        val upcomingJobsTracker = UpcomingJobsTracker(viewModelCImpl.singletonCImpl.createAnalyticsWrapper())
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        val permissionRepository = singletonCImpl.permissionRepository.get() as PermissionRepository
                        val handler = singletonCImpl.journeyViewStateHandler.get() as JourneyViewStateHandler
                        val driverBreakTracker = DriverBreakTracker(singletonCImpl.createAnalyticsWrapper())
                        val trackingService = singletonCImpl.trackingService.get() as TrackingService
                        val stream = singletonCImpl.navigationStream.get() as NavigationStream
                        val errorMapper = UiErrorMapper()
                        val trackingServiceInterface = singletonCImpl.trackingServiceInterface.get() as
                                TrackingServiceInterface
                        val menuOptionsUseCase = singletonCImpl.getMenuOptionsForJourneyStateUseCase.get() as
                                GetMenuOptionsForJourneyStateUseCase
                        val model: BaseViewModel = UpcomingJobsViewModel(userRepository, jobRepository,
                                checkLocationPermissionUseCase, sharedPreferencesHelper, localPreferenceAccessor,
                                upcomingJobsTracker, context, permissionRepository, handler, driverBreakTracker,
                                trackingService, stream, errorMapper, trackingServiceInterface, menuOptionsUseCase)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    28 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // Shares smsStream with SmsBroadcastReceiver, which receives the same
                        // object through injectSmsBroadcastReceiver2. LoginFlowTracker is new per
                        // ViewModel.
                        val model: BaseViewModel = VerifyPhoneNumberViewModel(context,
                                singletonCImpl.userRepositoryDelegate.get() as UserRepository,
                                singletonCImpl.smsStream.get() as SmsStream,
                                LoginFlowTracker(viewModelCImpl.singletonCImpl.createAnalyticsWrapper()),
                                viewModelCImpl.savedStateHandle)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    29 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        MeldeliaToolbarViewModel(context,
                                singletonCImpl.getMenuOptionsForJourneyStateUseCase.get() as
                                        GetMenuOptionsForJourneyStateUseCase)
                    }
                    30 -> {
                        // The journey.ui class of this name, distinct from the mvi
                        // JourneyArrivedStopViewModel at id 6. The map keys tell the two apart by
                        // package.
                        val model: BaseViewModel = co.meldelia.presentation.journey.ui.JourneyArrivedStopViewModel(
                                viewModelCImpl.savedStateHandle, singletonCImpl.getJobRepository(),
                                singletonCImpl.locationRepository.get() as LocationRepository,
                                singletonCImpl.getLocationServiceStatusUseCase.get() as
                                        GetLocationServiceStatusUseCase,
                                singletonCImpl.userRepositoryDelegate.get() as UserRepository,
                                singletonCImpl.sharedPreferencesHelper.get() as SharedPreferencesHelper)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    31 -> {
                        val model: BaseViewModel = co.meldelia.presentation.journey.ui.JourneyFinalStopViewModel(
                                singletonCImpl.getJobRepository())
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    32 -> {
                        val model: BaseViewModel = co.meldelia.presentation.journey.ui.JourneyJustBoardViewModel(
                                viewModelCImpl.savedStateHandle, singletonCImpl.getJobRepository())
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    33 -> {
                        val model: BaseViewModel = JourneyNextStopViewModel(singletonCImpl.getJobRepository(),
                                singletonCImpl.locationRepository.get() as LocationRepository,
                                singletonCImpl.getLocationServiceStatusUseCase.get() as
                                        GetLocationServiceStatusUseCase)
                        val component = viewModelCImpl.singletonCImpl
                        model.legacyTrackingService = component.trackingService.get() as TrackingService
                        model.countryCodeUseCase = component.getCurrentUserCountryCodeUseCase.get() as
                                GetCurrentUserCountryCodeUseCase
                        model.appNavStream = component.navigationStream.get() as NavigationStream
                        model.remoteConfigRepository = component.getRemoteConfigDataRepository()
                        model
                    }
                    else -> throw AssertionError(id)
                }
                return result as T
            }
        }

        @IdentifierNameString
        class LazyClassKeyProvider {

            companion object {
                const val PLACEHOLDER = 0
            }
        }
    }

    /**
     * One per activity instance, under an ActivityRetainedCImpl. It gives fragments their
     * component and builds the ViewModel factory for the activity.
     */
    class ActivityCImpl(
        val singletonCImpl: SingletonCImpl,
        val activityRetainedCImpl: ActivityRetainedCImpl
    ) : DriverApp_HiltComponents.ActivityC() {

        val activityCImpl: ActivityCImpl = this

        /**
         * Builds a new key map and a new ViewModelCBuilder on each call. The factory then uses
         * that builder to make a ViewModelCImpl per ViewModel it creates.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            val map = getViewModelKeys()
            val builder = ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(map, builder)
        }

        /**
         * MainActivity shares the NFCService and the main NavigationStream with the ViewModels and
         * fragments.
         */
        override fun injectMainActivity(mainActivity: MainActivity) {
            mainActivity.nfcService = singletonCImpl.nfcService.get() as NFCService
            mainActivity.navStream = singletonCImpl.navigationStream.get() as NavigationStream
        }

        /**
         * This lists the same 34 names as ViewModelCImpl.getHiltViewModelMap, each mapped to TRUE.
         * Keep the two lists identical when adding or removing a ViewModel.
         */
        override fun getViewModelKeys(): Map<Class<*>, Boolean> {
            // TRUE marks each name as a Hilt ViewModel class. A name missing here is not treated
            // as a Hilt ViewModel by the factory, whatever getHiltViewModelMap holds.
            val builder = ImmutableMap.builder<String, Boolean>()
            val enabled = java.lang.Boolean.TRUE
            builder.put("co.meldelia.presentation.account.AccountViewModel", enabled)
            builder.put("co.meldelia.presentation.permission.ui.CameraPermissionViewModel", enabled)
            builder.put("co.meldelia.presentation.ui.DebugViewModel", enabled)
            builder.put("co.meldelia.presentation.endtrip.EndTripViewModel", enabled)
            builder.put("co.meldelia.presentation.forgortpassword.ForgotPasswordViewModel", enabled)
            builder.put("co.meldelia.presentation.journey.ui.nextstop.GoingToStopViewModel", enabled)
            builder.put("co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel", enabled)
            builder.put("co.meldelia.presentation.journey.ui.finalstop.mvi.JourneyFinalStopViewModel", enabled)
            builder.put("co.meldelia.presentation.journey.ui.justboard.mvi.JourneyJustBoardViewModel", enabled)
            builder.put("co.meldelia.presentation.journey.ui.JourneyPreviewViewModel", enabled)
            builder.put("co.meldelia.presentation.journey.ui.toolbar.JourneyToolbarViewModel", enabled)
            builder.put("co.meldelia.presentation.journey.ui.JourneyViewModel", enabled)
            builder.put("co.meldelia.presentation.permission.ui.LocationPermissionViewModel", enabled)
            builder.put("co.meldelia.presentation.login.ui.LoginViewModel", enabled)
            builder.put("co.meldelia.presentation.login.ui.LoginWithPasswordViewModel", enabled)
            builder.put("co.meldelia.presentation.login.ui.MainActivityViewModel", enabled)
            builder.put("co.meldelia.presentation.map.mvi.MapViewModel", enabled)
            builder.put("co.meldelia.presentation.journey.ui.journeyarrived.mvi.NFCScanningViewModel", enabled)
            builder.put("co.meldelia.presentation.nfc.NFCVerificationViewModel", enabled)
            builder.put("co.meldelia.presentation.journey.ui.PassengerListViewModel", enabled)
            builder.put("co.meldelia.presentation.report.ReportDialogViewModel", enabled)
            builder.put("co.meldelia.presentation.report.ReportFormViewModel", enabled)
            builder.put("co.meldelia.presentation.report.sc2b.RiderBoardingWithoutPassViewModel", enabled)
            builder.put("co.meldelia.presentation.report.booked.RiderNotBookedViewModel", enabled)
            builder.put("co.meldelia.presentation.report.booked.RiderNotInTheListViewModel", enabled)
            builder.put("co.meldelia.presentation.qrcode.ScannerViewModel", enabled)
            builder.put("co.meldelia.presentation.servicetype.ServiceTypeInfoViewModel", enabled)
            builder.put("co.meldelia.presentation.upcomingjobs.ui.UpcomingJobsViewModel", enabled)
            builder.put("co.meldelia.presentation.login.ui.VerifyPhoneNumberViewModel", enabled)
            builder.put("co.meldelia.presentation.common.components.toolbar.MeldeliaToolbarViewModel", enabled)
            builder.put("co.meldelia.presentation.journey.ui.JourneyArrivedStopViewModel", enabled)
            builder.put("co.meldelia.presentation.journey.ui.JourneyFinalStopViewModel", enabled)
            builder.put("co.meldelia.presentation.journey.ui.JourneyJustBoardViewModel", enabled)
            builder.put("co.meldelia.presentation.journey.ui.JourneyNextStopViewModel", enabled)
            val map = builder.buildOrThrow()
            return LazyClassKeyMap.of(map)
        }

        /**
         * Returns a new builder on each call, bound to this activity's retained component.
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
            return ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)
        }

        /**
         * Each fragment component built from here keeps this activity component and its retained
         * parent.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder {
            return FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)
        }

        /**
         * Takes no component references, since ViewCImpl provides nothing.
         */
        override fun viewComponentBuilder(): ViewComponentBuilder {
            return ViewCBuilder()
        }

        @IdentifierNameString
        class LazyClassKeyProvider {

            companion object {
                const val PLACEHOLDER = 0
            }
        }
    }

    /**
     * Empty: no view receives injected members from this component.
     */
    class ViewCImpl : DriverApp_HiltComponents.ViewC()

    /**
     * One per fragment. The inject methods set navigation streams, plus a ticket stream for
     * ScannerFragment and a camera permission check for JourneyArrivedStopFragment.
     */
    class FragmentCImpl(
        val singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl,
        val activityCImpl: ActivityCImpl
    ) : DriverApp_HiltComponents.FragmentC() {

        /**
         * Reuses the activity's factory, so a ViewModel requested by a fragment uses the same key
         * list and the same retained component as one requested by the activity.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return activityCImpl.getHiltInternalFactoryFactory()
        }

        override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder {
            return ViewWithFragmentCBuilder()
        }

        /**
         * navigationStream is the id 81 object. secondaryNavigationStream is the separate id 83
         * object, and the other fragments follow the same pairing.
         */
        override fun injectVerifyPhoneNumberFragment(verifyPhoneNumberFragment: VerifyPhoneNumberFragment) {
            verifyPhoneNumberFragment.navigationStream = singletonCImpl.navigationStream.get() as NavigationStream
            verifyPhoneNumberFragment.secondaryNavigationStream = singletonCImpl.navigationStream2.get() as
                    NavigationStream
        }

        override fun injectJourneyFragment(journeyFragment: JourneyFragment) {
            // The handler is resolved but the fragment keeps no reference to it.
            val handler = singletonCImpl.journeyViewStateHandler.get() as JourneyViewStateHandler
        }

        override fun injectLocationPermissionFragment(locationPermissionFragment: LocationPermissionFragment) {
            locationPermissionFragment.navigationStream = singletonCImpl.navigationStream.get() as NavigationStream
            locationPermissionFragment.secondaryNavigationStream = singletonCImpl.navigationStream2.get() as
                    NavigationStream
        }

        /**
         * ScannerFragment also gets the ticketIdStream that ScannerViewModel and
         * NFCScanningViewModel hold.
         */
        override fun injectScannerFragment(scannerFragment: ScannerFragment) {
            scannerFragment.navigationStream = singletonCImpl.navigationStream.get() as NavigationStream
            scannerFragment.secondaryNavigationStream = singletonCImpl.navigationStream2.get() as NavigationStream
            scannerFragment.ticketIdStream = singletonCImpl.ticketIdStream.get() as TicketIdStream
        }

        override fun injectServiceTypeInfoFragment(serviceTypeInfoFragment: ServiceTypeInfoFragment) {
            // The stream is resolved but the fragment keeps no reference to it.
            val stream = singletonCImpl.navigationStream2.get() as NavigationStream
        }

        /**
         * ReportDialogFragment gets only the main stream, not the secondary one.
         */
        override fun injectReportDialogFragment(reportDialogFragment: ReportDialogFragment) {
            reportDialogFragment.navigationStream = singletonCImpl.navigationStream.get() as NavigationStream
        }

        override fun injectLoginFragment(loginFragment: LoginFragment) {
            loginFragment.navigationStream = singletonCImpl.navigationStream.get() as NavigationStream
            loginFragment.secondaryNavigationStream = singletonCImpl.navigationStream2.get() as NavigationStream
        }

        override fun injectJourneyPreviewFragment(journeyPreviewFragment: JourneyPreviewFragment) {
            journeyPreviewFragment.navigationStream = singletonCImpl.navigationStream.get() as NavigationStream
            journeyPreviewFragment.secondaryNavigationStream = singletonCImpl.navigationStream2.get() as
                    NavigationStream
        }

        /**
         * Also gets the cached CheckCameraPermissionUseCaseImpl (id 103) besides both streams.
         */
        override fun injectJourneyArrivedStopFragment(journeyArrivedStopFragment: JourneyArrivedStopFragment) {
            journeyArrivedStopFragment.navigationStream = singletonCImpl.navigationStream.get() as NavigationStream
            journeyArrivedStopFragment.secondaryNavigationStream = singletonCImpl.navigationStream2.get() as NavigationStream
            journeyArrivedStopFragment.checkCameraPermissionUseCase =
                    singletonCImpl.checkCameraPermissionUseCase.get() as CheckCameraPermissionUseCase
        }

        override fun injectJourneyFinalStopFragment(journeyFinalStopFragment: JourneyFinalStopFragment) {
            journeyFinalStopFragment.navigationStream = singletonCImpl.navigationStream.get() as NavigationStream
            journeyFinalStopFragment.secondaryNavigationStream = singletonCImpl.navigationStream2.get() as NavigationStream
        }

        override fun injectJourneyJustBoardFragment(journeyJustBoardFragment: JourneyJustBoardFragment) {
            journeyJustBoardFragment.navigationStream = singletonCImpl.navigationStream.get() as NavigationStream
            journeyJustBoardFragment.secondaryNavigationStream = singletonCImpl.navigationStream2.get() as NavigationStream
        }

        override fun injectJourneyNextStopFragment(journeyNextStopFragment: JourneyNextStopFragment) {
            journeyNextStopFragment.navigationStream = singletonCImpl.navigationStream.get() as NavigationStream
            journeyNextStopFragment.secondaryNavigationStream = singletonCImpl.navigationStream2.get() as NavigationStream
        }

        override fun injectPassengerListFragment(passengerListFragment: PassengerListFragment) {
            passengerListFragment.navigationStream = singletonCImpl.navigationStream.get() as NavigationStream
            passengerListFragment.secondaryNavigationStream = singletonCImpl.navigationStream2.get() as NavigationStream
        }
    }

    /**
     * Empty, like ViewCImpl.
     */
    class ViewWithFragmentCImpl : DriverApp_HiltComponents.ViewWithFragmentC()

    /**
     * The Service passed in is only checked for presence. ServiceCImpl does not receive it.
     */
    class ServiceCBuilder(
        val singletonCImpl: SingletonCImpl
    ) : DriverApp_HiltComponents.ServiceC.Builder {

        var service: Service? = null

        override fun service(service: Service): ServiceComponentBuilder {
            this.service = service
            return this
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming Service if service() was not
         * called first.
         */
        override fun build(): ServiceComponent {
            Preconditions.checkBuilderRequirement(service, Service::class.java)
            return ServiceCImpl(singletonCImpl)
        }
    }

    /**
     * Collects the two values Hilt passes for each ViewModel. Only the SavedStateHandle reaches
     * ViewModelCImpl.
     */
    class ViewModelCBuilder(
        val singletonCImpl: SingletonCImpl,
        val activityRetainedCImpl: ActivityRetainedCImpl
    ) : DriverApp_HiltComponents.ViewModelC.Builder {

        var savedStateHandle: SavedStateHandle? = null

        var viewModelLifecycle: ViewModelLifecycle? = null

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            this.viewModelLifecycle = viewModelLifecycle
            return this
        }

        /**
         * Accepts null here; build() rejects it.
         */
        override fun savedStateHandle(handle: SavedStateHandle?): ViewModelComponentBuilder {
            this.savedStateHandle = handle
            return this
        }

        /**
         * Both values are required, and a missing one makes build() throw IllegalStateException.
         * The !! after the checks cannot throw, because a null handle already failed the first
         * check.
         */
        override fun build(): ViewModelComponent {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
            return ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle!!)
        }
    }

    /**
     * Requires a View before build(), but the ViewCImpl it returns does not keep that View.
     */
    class ViewCBuilder : DriverApp_HiltComponents.ViewC.Builder {

        var view: View? = null

        override fun view(view: View): ViewComponentBuilder {
            this.view = view
            return this
        }

        override fun build(): ViewComponent {
            Preconditions.checkBuilderRequirement(view, View::class.java)
            return ViewCImpl()
        }
    }

    class ViewWithFragmentCBuilder : DriverApp_HiltComponents.ViewWithFragmentC.Builder {

        var view: View? = null

        override fun view(view: View): ViewWithFragmentComponentBuilder {
            this.view = view
            return this
        }

        override fun build(): ViewWithFragmentComponent {
            Preconditions.checkBuilderRequirement(view, View::class.java)
            return ViewWithFragmentCImpl()
        }
    }

    /**
     * Carries the three parent components into FragmentCImpl. The Fragment is checked for presence
     * but not passed on.
     */
    class FragmentCBuilder(
        val singletonCImpl: SingletonCImpl,
        val activityRetainedCImpl: ActivityRetainedCImpl,
        val activityCImpl: ActivityCImpl
    ) : DriverApp_HiltComponents.FragmentC.Builder {

        var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = fragment
            return this
        }

        override fun build(): FragmentComponent {
            Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
            return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl)
        }
    }

    /**
     * Requires an Activity before build(), then passes only the two parent components to
     * ActivityCImpl.
     */
    class ActivityCBuilder(
        val singletonCImpl: SingletonCImpl,
        val activityRetainedCImpl: ActivityRetainedCImpl
    ) : DriverApp_HiltComponents.ActivityC.Builder {

        var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        override fun build(): ActivityComponent {
            Preconditions.checkBuilderRequirement(activity, Activity::class.java)
            return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
        }
    }

    /**
     * The SavedStateHandleHolder must be set before build(), even though ActivityRetainedCImpl
     * does not receive it.
     */
    class ActivityRetainedCBuilder(
        val singletonCImpl: SingletonCImpl
    ) : DriverApp_HiltComponents.ActivityRetainedC.Builder {

        var savedStateHandleHolder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(holder: SavedStateHandleHolder?): ActivityRetainedComponentBuilder {
            this.savedStateHandleHolder = holder
            return this
        }

        override fun build(): ActivityRetainedComponent {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
            return ActivityRetainedCImpl(singletonCImpl)
        }
    }
}
