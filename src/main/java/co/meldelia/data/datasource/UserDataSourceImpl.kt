/*
 * Stores the signed-in driver as a single local row and turns that row into one of several User
 * states; login, logout, password reset and phone verification all go through the remote driver
 * service. Both login paths call the service, report the identity to tracking, then write a
 * UserEntity through userDao. getUser and getCurrentUserFlow read that row back through toUser. A
 * successful or forced logout clears every table, so later reads yield LoggedOut. Failures from
 * the service are returned as Result.Error rather than thrown, but getUser and setVerified let
 * exceptions propagate.
 */
package co.meldelia.data.datasource

import android.accounts.NetworkErrorException
import android.content.Context
import co.meldelia.core.Result
import co.meldelia.core.datasource.UserDataSource
import co.meldelia.core.exception.LogoutFailedException
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.model.User
import co.meldelia.core.model.login.LoginDomainResponse
import co.meldelia.core.tracking.TrackingService
import co.meldelia.core.usecase.CreateRequestSignUseCaseImpl
import co.meldelia.data.api.MeldeliaDriverService
import co.meldelia.data.api.extenstion.toException
import co.meldelia.data.api.model.request.ForgotPasswordRequest
import co.meldelia.data.api.model.request.LoginRequest
import co.meldelia.data.api.model.request.LoginWithUsernameRequest
import co.meldelia.data.dao.UserDao
import co.meldelia.data.db.AppDatabase
import co.meldelia.data.model.UserEntity
import co.meldelia.data.util.InstallationId
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class UserDataSourceImpl(
    private val context: Context,
    private val service: MeldeliaDriverService,
    private val trackingService: TrackingService,
    private val userDao: UserDao,
    private val appDatabase: AppDatabase,
    private val createRequestSignUseCase: CreateRequestSignUseCaseImpl
) : UserDataSource {

    override suspend fun getUser(): User {
        val currentUser = userDao.getUser()
        return toUser(currentUser)
    }

    /**
     * Branch order decides the state. For example, a row with a phone number, verifiedNumber "x"
     * and no email fails the first test on email and becomes LoggedIn. A row with no phone but
     * with an email becomes Shared. A row with a phone and a null verifiedNumber falls through to
     * PersonalNotVerified.
     */
    private fun toUser(entity: UserEntity?): User {
        return when {
            entity == null -> User.LoggedOut

            // Needs all three at once: a phone, a non-empty verifiedNumber and an email.
            entity.phoneNumber != null && entity.verifiedNumber?.isNotEmpty() == true && entity.email != null -> User.Personal(
                id = entity.id,
                phoneNumber = entity.phoneNumber,
                authToken = entity.authToken,
                recoveryPassword = entity.recoveryPassword,
                firstname = entity.firstname,
                lastname = entity.lastname,
                verifiedNumber = entity.verifiedNumber,
                email = entity.email,
                driverId = entity.driverId
            )

            // phoneNumber may still be null here, so a row with no phone, no email and a verified
            // number lands in LoggedIn rather than Shared.
            entity.email == null && entity.verifiedNumber?.isNotEmpty() == true -> User.LoggedIn(
                id = entity.id,
                authToken = entity.authToken,
                recoveryPassword = entity.recoveryPassword,
                firstname = entity.firstname,
                lastname = entity.lastname,
                phoneNumber = entity.phoneNumber,
                verifiedNumber = entity.verifiedNumber,
            )

            entity.phoneNumber == null -> User.Shared(
                id = entity.id,
                authToken = entity.authToken,
                recoveryPassword = entity.recoveryPassword,
                firstname = entity.firstname,
                lastname = entity.lastname,
                verifiedNumber = entity.verifiedNumber,
                email = entity.email,
                driverId = entity.driverId
            )

            else -> User.PersonalNotVerified(
                id = entity.id,
                phoneNumber = entity.phoneNumber,
                authToken = entity.authToken,
                recoveryPassword = entity.recoveryPassword,
                firstname = entity.firstname,
                lastname = entity.lastname,
                email = entity.email,
                driverId = entity.driverId
            )
        }
    }

    /**
     * Makes two calls in sequence: the username login returns the access token, and that token,
     * sent as a Bearer header to getMe, fetches the profile that gets stored.
     */
    override suspend fun loginWithUsername(
        email: String,
        password: String
    ): Result<LoginDomainResponse> {

        return try {
            val response =
                service.loginWithUsername(request = LoginWithUsernameRequest(email, password))
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                // A missing authData throws a NullPointerException, which the outer catch turns
                // into Result.Error.
                val token: String = body.authData!!.accessToken

                val meResponse = service.getMe("Bearer $token")
                // A getMe response without a body also throws here and ends in Result.Error.
                val me = meResponse.body()!!
                val phoneNumber: PhoneNumber? = me.phone
                val userId: String = me.userId

                val meEmail = me.email

                trackingService.identifyUser(
                    userId = userId,
                    phoneNumber = phoneNumber,
                    name = meEmail,
                    userType = if (me.phone == null) "SHARED" else "PERSONAL",
                    deviceId = InstallationId.getInstallationId(context),
                    extra1 = me.name ?: "",
                    extra2 = me.surname ?: ""
                )
                trackingService.trackEvent(
                    "successful_driver_login",
                    "email" to (meEmail ?: ""),
                    "phone" to (phoneNumber ?: "")
                )

                // verifiedNumber is stored as null, so toUser gives PersonalNotVerified when a
                // phone exists and Shared when it does not, until setVerified fills it in.
                userDao.insertUsers(
                    UserEntity(
                        id = userId,
                        phoneNumber = phoneNumber,
                        driverId = "",
                        email = meEmail,
                        authToken = token,
                        recoveryPassword = password,
                        firstname = me.name,
                        lastname = me.surname,
                        verifiedNumber = null
                    )
                )
                Timber.i("Phone number: $phoneNumber")
                Result.Success(LoginDomainResponse(
                    token,
                    phoneNumber,
                    userId,
                    meEmail ?: "",
                    InstallationId.getInstallationId(context)
                ))
            } else if (response.isSuccessful && response.body() == null) {
                Result.Error(response.toException())
            } else
                Result.Error(response.toException())
        } catch (ex: Exception) {
            // Also catches failures from tracking and from the database insert, so a row may
            // already be written even when an error is returned.
            Result.Error(ex)
        }
    }

    /**
     * enabled acts as a force flag: when it is set, local data is wiped even if the request throws
     * or fails.
     */
    override suspend fun logout(enabled: Boolean): Result<Unit> {
        val response = try {
            // getUser is read before any clearing, so the header comes from the row that is about
            // to be removed.
            service.logout(getUser().userIdHeader)
        } catch (ex: Exception) {
            // Without force, a network exception returns early and leaves the stored user in
            // place.
            if (!enabled) return Result.Error(ex)
            null
        }
        // Local data is cleared on success, when forced, or on a 401 response.
        return if (response?.isSuccessful == true || enabled || response?.code() == 401) {
            Timber.d("Logout successful.")
            // Removing the user row makes getCurrentUserFlow emit LoggedOut through toUser's null
            // branch.
            appDatabase.clearAllTables()
            Result.Success(Unit)
        } else Result.Error(LogoutFailedException())

    }

    override suspend fun requestPassword(email: String): Result<Unit> {
        try {
            // The request carries a signature derived from the same email it sends.
            val response =
                service.forgotPassword(
                    ForgotPasswordRequest(
                        email,
                        createRequestSignUseCase.createSign(email),
                    )
                )

            // A non-success response is thrown as an exception so it goes through the same logging
            // and Result.Error path as transport failures.
            if (response.isSuccessful) {
                return Result.Success(Unit)
            } else throw response.toException()
        } catch (exception: Exception) {
            exception.let {
                Timber.d(it)
                return Result.Error(it)
            }
        }
    }

    override suspend fun login(
        phoneNumber: PhoneNumber,
        password: String
    ): Result<String> {

        try {
            // number.toLong() throws NumberFormatException for non-digit input, and the catch
            // below returns it as Result.Error.
            val response = service.loginDriver(
                request = LoginRequest(
                    prefix = phoneNumber.prefix,
                    countryCode = phoneNumber.countryCode,
                    number = phoneNumber.number.toLong(),
                    password = password
                )
            )
            val responseBody = response.body()
            if (response.isSuccessful && responseBody != null) {
                Timber.d("Access token received: ${responseBody.authData?.accessToken != null}")
                trackingService.identifyUser(
                    userId = null,
                    phoneNumber = phoneNumber,
                    deviceId = InstallationId.getInstallationId(context),
                    userType = "PHONE_NUMBER",
                    name = null,
                    extra1 = "",
                    extra2 = ""
                )
                trackingService.trackEvent(
                    eventName = "successful_driver_login",
                    properties = *arrayOf("phone" to phoneNumber)
                )
                val token: String = responseBody.authData!!.accessToken
                // The row uses the phone number's string form as its id and sets verifiedNumber at
                // once, so with a null email toUser maps it to LoggedIn.
                userDao.insertUsers(
                    UserEntity(
                        id = phoneNumber.toString(),
                        phoneNumber = phoneNumber,
                        verifiedNumber = phoneNumber.toDataString(),
                        firstname = null,
                        lastname = null,
                        authToken = token,
                        recoveryPassword = password,
                        email = null,
                        driverId = null
                    )
                )
                // Throws if the Crashlytics component is absent. This happens after the insert, so
                // the stored user remains while the caller receives Result.Error.
                FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)?.log(
                    phoneNumber.toString()
                )
                    ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                return Result.Success(token)
            } else if (response.isSuccessful && response.body() == null)
                return Result.Error(NetworkErrorException())

        } catch (ex: Exception) {
            return Result.Error(ex)
        }
        // Reached when the response was not successful, because neither branch above returned.
        return Result.Error(NetworkErrorException())
    }

    /**
     * Re-maps every emission from the DAO, so any insert, update or table clear shows up as a new
     * User state.
     */
    override fun getCurrentUserFlow(): Flow<User> = userDao.observeUser().map(::toUser)

    override suspend fun setVerified(
        phoneNumber: PhoneNumber?,
        userId: String
    ) {
        // Runs the update on the IO dispatcher. A null phoneNumber writes a null verifiedNumber,
        // which moves the user out of the Personal and LoggedIn branches.
        withContext(Dispatchers.IO) {
            userDao.updateVerifiedNumber(userId, phoneNumber?.toDataString())
        }
    }

    /**
     * Shares the same installation id that both login paths send to tracking and return in
     * LoginDomainResponse.
     */
    override fun getInstallationId() = InstallationId.getInstallationId(context)
}
