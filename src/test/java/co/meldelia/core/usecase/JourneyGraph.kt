/*
 * Wires the journey and boarding classes by hand, the way the app does, over AppNetwork's
 * in-memory database and services pointed at a stub backend. Property initializers run from top to
 * bottom: the data sources are built first, FirebaseApp is initialized in the init block before
 * the analytics wrapper reads Firebase.remoteConfig, and the repository and use cases come last.
 * Dependencies the tests never reach are dynamic proxies: failing ones throw on any call, and
 * silent ones return null. The companion's builders make stop, job, rider and purchase rows that
 * share ids and the product id "p", so rows a test writes join up.
 */
package co.meldelia.core.usecase

import co.meldelia.core.datasource.DriverDataSource
import co.meldelia.core.datasource.NetworkErrorDataSource
import co.meldelia.core.datasource.PurchasesDataSource
import co.meldelia.core.encryption.AESUtil
import co.meldelia.core.mapper.JobRepositoryMapper
import co.meldelia.core.mapper.MeldeliaDateMapper
import co.meldelia.core.model.JourneyType
import co.meldelia.core.model.TravelPassType
import co.meldelia.core.remoteconfig.RemoteConfigData
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.driverbreaks.DriverBreakDataRepository
import co.meldelia.core.tracking.AnalyticsWrapper
import co.meldelia.core.tracking.DriverTracker
import co.meldelia.core.tracking.ScanToBoardTracker
import co.meldelia.core.tracking.TrackingService
import co.meldelia.core.tracking.TrackingServiceInterface
import co.meldelia.core.usecase.boarding.GetTicketIdUseCase
import co.meldelia.core.usecase.journey.GetCurrentStopInfoUseCase
import co.meldelia.core.usecase.purchases.GetCreditsAndExpirationStateUseCase
import co.meldelia.data.api.MeldeliaMiddleWareService
import co.meldelia.data.api.interceptor.ErrorInterceptor
import co.meldelia.data.api.mapper.StopsAndRidersMapper
import co.meldelia.data.api.mapper.TravelPlanMapper
import co.meldelia.data.api.model.SafeguardMode
import co.meldelia.data.dao.jobEntity
import co.meldelia.data.datasource.AppNetwork
import co.meldelia.data.datasource.BoardingDatasourceImpl
import co.meldelia.data.datasource.StopDataSourceImpl
import co.meldelia.data.mapper.JobMapper
import co.meldelia.data.mapper.PassengerMapper
import co.meldelia.data.mapper.PurchaseDomainMapper
import co.meldelia.data.mapper.ToJourneyStopMapper
import co.meldelia.data.mapper.UtsMapper
import co.meldelia.data.model.PassengerEntity
import co.meldelia.data.model.PurchaseEntity
import co.meldelia.data.model.StopEntity
import co.meldelia.data.sync.BoardingSyncProcessor
import co.meldelia.data.sync.PassengerSyncProcessor
import co.meldelia.data.sync.StopsAndRidersSyncProcessor
import co.meldelia.data.sync.logers.StopsAndRidersApiLogger
import co.meldelia.data.sync.mappers.JourneyTypeDataMapper
import co.meldelia.stubs.backend.StubBackend
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.segment.analytics.Analytics
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The journey side of the app's graph over an in-memory Room db and the stand-in backend:
 * StopDataSourceImpl, JobRepositoryImpl and the boarding use cases. The two driver reads used here
 * (the job row, the product's purchases) are done the way DriverDataSourceImpl does them; every
 * other driver call fails loudly.
 */
class JourneyGraph(backend: StubBackend) {
    val app = AppNetwork(backend)
    val db = app.db
    private val jobs = JobMapper(ToJourneyStopMapper())
    /**
     * A separate Retrofit client for the middleware API, reaching the same stub backend with Gson
     * conversion.
     */
    private val middleware = Retrofit.Builder().baseUrl(backend.baseUrl).addConverterFactory(GsonConverterFactory.create())
        .build().create(MeldeliaMiddleWareService::class.java)
    /**
     * One instance is shared: the sync processor below and JobRepositoryImpl both receive this
     * same boardings.
     */
    val boardings = BoardingDatasourceImpl(db.boardingDao(), app.service)

    /**
     * Only the two overrides below do real work; every other DriverDataSource call reaches the
     * failing proxy and throws with the method's name.
     */
    private val drivers = object : DriverDataSource by failing<DriverDataSource>() {
        override fun getJobById(journeyVehicleId: String) =
            db.jobDao().observeJob(journeyVehicleId).filterNotNull().map { jobs.toJob(it) }

        override suspend fun getPurchasesForProduct(productId: String) =
            db.purchaseDao().getPassengerPurchases(productId).map { PurchaseDomainMapper.toPurchase(it) }
    }

    val stops = StopDataSourceImpl(
        middleware, app.service, db.passengerDao(), db.stopDao(), db.jobDao(), ToJourneyStopMapper(), JourneyTypeDataMapper(),
        PassengerMapper(db.passengerDao()), ErrorInterceptor() as NetworkErrorDataSource, db.purchaseDao(), db.boardingDao(), drivers,
        BoardingSyncProcessor(db.boardingDao(), Dispatchers.IO), PassengerSyncProcessor(db.passengerDao(), TravelPlanMapper()),
        StopsAndRidersSyncProcessor(
            db.stopDao(), db.geofenceDao(), db.boardingDao(), StopsAndRidersMapper(MeldeliaDateMapper),
            UtsMapper(RandomUuidProviderUseCaseIml()), StopsAndRidersApiLogger(), boardings, RandomUuidProviderUseCaseIml(), Dispatchers.IO
        )
    )

    init {
        // This has to run before the analytics property below is initialized, because
        // RemoteConfigData reads Firebase.remoteConfig there.
        FirebaseApp.initializeApp(app.context)
    }

    private val analytics = AnalyticsWrapper(
        RemoteConfigData(Firebase.remoteConfig),
        Analytics.Builder(app.context).build(), Dispatchers.IO
    )

    val stopInfo = GetCurrentStopInfoUseCase()

    val jobRepository = JobRepositoryImpl(
        stops, drivers, DriverBreakDataRepository(app.breakDataSource), app.userRepository, boardings, JobRepositoryMapper(),
        GetDateInMeldeliaFormatUseCaseImpl(), stopInfo, failing<PurchasesDataSource>(), DriverTracker(analytics), Dispatchers.IO
    )

    /**
     * Tests call nfcRider directly, and GetTicketIdUseCase below gets the same instance, so both
     * resolve tokens the same way.
     */
    val nfcRider = GetRiderIdByNfcTokenUseCase(jobRepository, stops)

    val handleTicket = HandleTicketUseCaseImpl(
        jobRepository, silent<TrackingService>(), silent<TrackingServiceInterface>(),
        HandleScanToBoardUseCase(jobRepository, RandomUuidProviderUseCaseIml(), GetDateInMeldeliaFormatUseCaseImpl(),
            ScanToBoardTracker(analytics), silent<TrackingServiceInterface>()),
        GetDateInMeldeliaFormatUseCaseImpl(), GetCreditsAndExpirationStateUseCase(), GetPassengerListUseCase(jobRepository),
        GetTicketIdUseCase(DecodeQrCodeUseCase(AESUtil(), Gson()), nfcRider), Dispatchers.IO
    )

    /**
     * Only the AppNetwork is closed here; the backend passed in is left for the caller to stop.
     */
    fun close() = app.close()

    companion object {
        /** A stop of [jv]; pick-up or drop-off, arriving at [arrival]. */
        fun stop(id: String, jv: String, order: Int, pickUp: Boolean = true, arrival: Date = Date(1_700_000_000_000)) = StopEntity(
            id, order, "stop-$id", jv, "Stop $id", pickUp, !pickUp, "js-$id", 12, arrival, null, "desc $id", 51.5, -0.12,
            null, null, 3, co.meldelia.data.model.SyncState.SYNCED, null, null, null, null, "POLYGON((0 0, 0 1, 1 1, 1 0, 0 0))", 0
        )

        fun job(jv: String, stops: List<StopEntity>, type: JourneyType = JourneyType.RETURN) =
            jobEntity(jv, "d-100", 1_700_000_000_000, stops.first(), stops.last()).copy(journeyType = type, productId = "p")

        fun rider(
            travelPlanId: String, jv: String, riderId: String, from: String, to: String, qrCode: String = "QR-$travelPlanId",
            badges: List<String> = emptyList(), birthDate: String? = null, compulsoryScan: Boolean = false,
            boardedAt: String? = null, unboardedAt: String? = null,
        ) = PassengerEntity(
            travelPlanId = travelPlanId, journeyVehicleId = jv, userId = "u-$riderId", name = "Rider $riderId",
            passengerTypeId = "adult", passengerTypeName = "Adult", notTraveling = false, boardingVehicleStopId = from,
            dropOffVehicleStopId = to, boardedAt = boardedAt, unboardedAt = unboardedAt, qrCodeNumber = qrCode, riderId = riderId,
            safeguardMode = SafeguardMode.JUNIORS, riderBirthDate = birthDate, compulsoryScan = compulsoryScan,
            juniorityAgeThreshold = 15, journeyType = co.meldelia.data.model.JourneyType.RETURN, linkedBadges = badges,
            specialAttentionTags = emptyList(), specialAttentionNote = null
        )

        fun pass(riderId: String, type: TravelPassType, rides: Int? = null, until: String? = null, badges: List<String> = emptyList()) =
            PurchaseEntity("p", "u-$riderId", riderId, "Rider $riderId", "Adult", type, rides, until, "", badges)

        private inline fun <reified T> failing(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
                throw UnsupportedOperationException("not wired in JourneyGraph: ${m.name}")
            } as T

        private inline fun <reified T> silent(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    }
}
