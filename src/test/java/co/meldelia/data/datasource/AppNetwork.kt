/*
 * Builds the app's network and data layer for tests around the backend given to the constructor.
 * It wires an in-memory database, an OkHttp client with the app's interceptors and authenticator,
 * and a Retrofit service. User and break data sources and a user repository sit on top. The auth
 * pieces need the repository, which is built last, so they reach it through a lateinit field
 * behind Lazy. Properties initialize in declaration order, so the system properties from init are
 * set before the client and service read the base URL.
 */
package co.meldelia.data.datasource

import co.meldelia.core.auth.AuthProvider
import co.meldelia.core.config.UrlProvider
import co.meldelia.core.config.UrlProviderImpl
import co.meldelia.core.datasource.DriverDataSource
import co.meldelia.core.repository.UserRepository
import co.meldelia.core.repository.UserRepositoryImpl
import co.meldelia.core.tracking.TrackingService
import co.meldelia.core.usecase.CreateRequestSignUseCaseImpl
import co.meldelia.core.usecase.RandomUuidProviderUseCaseIml
import co.meldelia.data.api.DriverBreakApiImpl
import co.meldelia.data.api.MeldeliaDriverService
import co.meldelia.data.api.auth.TokenAuthenticator
import co.meldelia.data.api.di.ApiModule
import co.meldelia.data.api.interceptor.AuthInterceptor
import co.meldelia.data.api.interceptor.ErrorInterceptor
import co.meldelia.data.api.interceptor.HeaderInterceptor
import co.meldelia.data.api.interceptor.RetryInterceptor
import co.meldelia.data.dao.inMemoryDatabase
import co.meldelia.data.mapper.DriverBreakMapper
import co.meldelia.stubs.backend.StubBackend
import com.google.gson.GsonBuilder
import dagger.Lazy
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's data graph as DaggerDriverApp_HiltComponents_SingletonC wires it (ids 5, 8/23, 9, 38, 49), against the stand-in backend. */
class AppNetwork(backend: StubBackend) {
    val context = RuntimeEnvironment.getApplication()
    val db = inMemoryDatabase()
    val tracking = noOp<TrackingService>()
    /**
     * Assigned only when userRepository is built. Reading it earlier throws, so the Lazy wrappers
     * must not be resolved during construction.
     */
    private lateinit var repository: UserRepository
    private val authProvider = AuthProvider(Lazy { repository })

    /**
     * Runs before client and service below, so UrlProviderImpl sees the backend's base URL.
     */
    init {
        System.setProperty(UrlProvider.BASE_URL_PROPERTY, backend.baseUrl)
        System.setProperty(UrlProvider.AUTH_SALT_PROPERTY, backend.authSalt)
    }

    /**
     * Interceptors run in the order they are added: logging, retry, header, error, then auth,
     * which adds the stored token. The authenticator acts on 401 responses. The cache holds
     * 5242880 bytes (5 MiB) in the app cache directory, and the read and call timeouts are 50
     * seconds.
     */
    private val client = OkHttpClient.Builder().cache(Cache(context.cacheDir, 5242880L))
        .addInterceptor(HttpLoggingInterceptor().apply { level = ApiModule().loggingLevel })
        .addInterceptor(RetryInterceptor(context, db.requestDao()))
        .authenticator(TokenAuthenticator(authProvider, Lazy { repository }))
        .addInterceptor(HeaderInterceptor(context)).addInterceptor(ErrorInterceptor())
        .addInterceptor(AuthInterceptor(authProvider))
        .readTimeout(50L, TimeUnit.SECONDS).callTimeout(50L, TimeUnit.SECONDS).build()

    /**
     * Nulls are serialized, so request bodies carry null fields explicitly.
     */
    val service: MeldeliaDriverService = Retrofit.Builder().client(client)
        .baseUrl(UrlProviderImpl().getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
        .build().create(MeldeliaDriverService::class.java)

    val userDataSource = UserDataSourceImpl(context, service, tracking, db.userDao(), db, CreateRequestSignUseCaseImpl(UrlProviderImpl()))
    /**
     * The break data source works on Room's break DAO and uploads through DriverBreakApiImpl on
     * the same service, running on Dispatchers.IO.
     */
    val breakDataSource = DriverBreakDataSourceImpl(db.driverBreakDao(), DriverBreakMapper(), RandomUuidProviderUseCaseIml(),
        DriverBreakApiImpl(service), Dispatchers.IO)
    // DriverDataSourceImpl is not in the build yet; the paths tested here don't call it.
    val userRepository = UserRepositoryImpl(noOp<DriverDataSource>(), breakDataSource, tracking, userDataSource, Dispatchers.IO)
        .also { repository = it }

    /**
     * Call once per test after use to close the in-memory database.
     */
    fun close() = db.close()

    /**
     * Proxy for interface T that answers every call with null.
     */
    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
