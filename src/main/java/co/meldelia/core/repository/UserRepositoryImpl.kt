/*
 * Implements UserRepository by passing reads, login, registration and code requests on to
 * UserDataSource and DriverDataSource, mostly returning their Result unchanged. Some methods first
 * read the current User and branch on whether it is LoggedOut or LoggedIn. A successful phone
 * verification leads into onPhoneNumberVerified. Logout runs on the injected dispatcher and cleans
 * up local data only after the data source reports success.
 */
package co.meldelia.core.repository

import co.meldelia.core.Result
import co.meldelia.core.datasource.DriverBreakDatasource
import co.meldelia.core.datasource.DriverDataSource
import co.meldelia.core.datasource.UserDataSource
import co.meldelia.core.exception.LogoutFailedException
import co.meldelia.core.exception.UserLoggedOutException
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.model.User
import co.meldelia.core.model.login.LoginDomainResponse
import co.meldelia.core.tracking.TrackingService
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class UserRepositoryImpl constructor(
    private val driverDataSource: DriverDataSource,
    private val driverBreakRepository: DriverBreakDatasource,
    private val legacyTrackingService: TrackingService,
    private val userDataSource: UserDataSource,
    private val dispatcher: CoroutineDispatcher
) : UserRepository {

    override val userFlow: Flow<User>
        get() = userDataSource.getCurrentUserFlow()

    override suspend fun getUser(): User {
        return userDataSource.getUser()
    }

    override suspend fun getDeviceId(): String? {
        return userDataSource.getInstallationId()
    }

    override suspend fun getAuthToken(): String? {
        val userResult = userDataSource.getUser()
        return userResult.authTokenIfPresent
    }

    override suspend fun getRecoveryPassword(): String? {
        val userResult = userDataSource.getUser()
        // Only a LoggedIn user has a recovery password here, so any other User gives null.
        return if (userResult is User.LoggedIn) {
            userResult.recoveryPassword
        } else {
            null
        }
    }

    override suspend fun verifyPhoneNumber(
        phoneNumber: PhoneNumber,
        userId: String?,
        code: String
    ): Result<String> {
        val verifyExistingUserResult =
            driverDataSource.verifyPhoneNumber(phoneNumber, userId, code)

        // Errors are returned as they are, with no follow-up. On success, the returned string is
        // handed to onPhoneNumberVerified as its code argument.
        if (verifyExistingUserResult is Result.Success) {
            onPhoneNumberVerified(phoneNumber, verifyExistingUserResult.value)
        }

        return verifyExistingUserResult
    }

    override suspend fun refreshJobs(): Result<Unit> {
        val currentUser = userDataSource.getUser()
        // A LoggedOut user has no id to fetch jobs for, so this returns UserLoggedOutException
        // without calling the driver source.
        return if (currentUser is User.LoggedOut) {
            Result.Error(
                exception = UserLoggedOutException()
            )
        } else {
            driverDataSource.getUpcomingJobs(
                currentUser.userId
            )
        }
    }

    override suspend fun login(email: String, password: String): Result<LoginDomainResponse> =
        userDataSource.loginWithUsername(email, password)


    override suspend fun logout(ignoreFailure: Boolean): Result<Unit> {
        return try {
            withContext(dispatcher) {
                Timber.d("logout called ignoreFailure =  $ignoreFailure")
                val result = userDataSource.logout(ignoreFailure)
                // Cleanup depends on this result. If logout fails, breaks and tracking data stay
                // in place and the data source's error is returned unchanged.
                if (result is Result.Success) {
                    driverBreakRepository.deleteAllBreaks()
                    legacyTrackingService.flush()
                }
                result
            }
        } catch (e: Exception) {
            Timber.d(e)
            Result.Error(LogoutFailedException())
        }
    }

    override suspend fun register(phoneNumber: PhoneNumber, code: String): Result<String> =
        userDataSource.login(phoneNumber, code)


    override suspend fun requestPassword(email: String): Result<Unit> = userDataSource.requestPassword(email)

    override suspend fun requestCode(phoneNumber: PhoneNumber, userId: String?, resend: Boolean): Result<String> =
        driverDataSource.requestVerificationCode(phoneNumber, userId, resend)

    suspend fun onPhoneNumberVerified(phoneNumber: PhoneNumber, code: String) {
        // Takes only the first value the current-user flow emits, so this suspends until one is
        // available.
        val user = userDataSource.getCurrentUserFlow().first()

        // A user who is not logged out is verified by user id. A logged-out user goes through
        // login with the verified code instead.
        if (user !is User.LoggedOut) {
            userDataSource.setVerified(phoneNumber, user.userId)
        } else {
            userDataSource.login(phoneNumber, code)
        }
    }
}
