/*
 * Builds one list of contacts (business name and phone number) for the user to call, taken either
 * from the current job or from all of the user's jobs. Each repository flow is read once through
 * first(). Entries without a phone number are dropped, and a default contact chosen by the user's
 * country takes their place if none are left. Any exception is logged and answered with that
 * default list. The work runs on the injected dispatcher.
 */
package co.meldelia.core.usecase

import co.meldelia.core.model.ContactInfo
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.UserRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import timber.log.Timber

@Singleton
class GetPhoneNumberOptionsUseCaseImpl @Inject constructor(
    private val jobRepository: JobRepository,
    private val userRepository: UserRepository,
    private val getCurrentUserCountryCodeUseCase: GetCurrentUserCountryCodeUseCase,
    private val defaultDispatcher: CoroutineDispatcher,
) : GetPhoneNumberOptionsUseCase {
    /**
     * When currentJobOnly is true, the result comes from the first job emission and has one entry.
     * When it is false, there is one entry per distinct business phone number. The flow emits
     * exactly once and then completes.
     */
    override fun getPhoneNumberOptions(currentJobOnly: Boolean): Flow<List<ContactInfo>> = flow {
        // For example, jobs with numbers X, X and null become [X, null] after distinctBy, and then
        // [X] after the null filter.
        val newContactInfo = if (currentJobOnly) {
            listOf(
                jobRepository.observeJobChanges()
                    .mapNotNull { job ->
                        ContactInfo(job!!.businessName, job.businessPhoneNumber)
                    }
                    .first()
            )
        } else {
            getContactInfoForAllJobs()
        }.filter { it.phoneNumber != null }.ifEmpty { listOf(getDefaultContactInfo()) }

        emit(newContactInfo)
    }.catch {
        // This catches failures from the repository calls, including the non-null assertion on a
        // null job, so collectors never see an error.
        Timber.d(it)
        emit(listOf(getDefaultContactInfo()))
    }.flowOn(defaultDispatcher)

    /**
     * distinctBy keeps the first job for each phone number, so the order the repository returns
     * decides which business name is shown.
     */
    private suspend fun getContactInfoForAllJobs(): List<ContactInfo> =
        jobRepository.observeUserJobs(userRepository.getUser())
            .map { jobs ->
                jobs
                    .distinctBy { it.businessPhoneNumber }
                    .map { ContactInfo(it.businessName, it.businessPhoneNumber) }
            }
            .first()

    // Fallback contact chosen by the current user's country, UK otherwise.
    private fun getDefaultContactInfo(): ContactInfo =
        ContactInfo(
            name = "Example Transit",
            phoneNumber = when (getCurrentUserCountryCodeUseCase.getCountryCode()) {
                "za" -> zaPhoneNumber
                "us" -> usPhoneNumber
                "ie" -> irelandPhoneNumber
                else -> ukPhoneNumber
            },
        )

    /**
     * The fallback numbers are fixed and shared by every instance. getDefaultContactInfo matches
     * them by lowercase country code.
     */
    companion object {
        private val ukPhoneNumber = PhoneNumber(
            prefix = 44,
            number = "3300000001",
            countryCode = "UK",
        )
        private val zaPhoneNumber = PhoneNumber(
            prefix = 27,
            number = "100000002",
            countryCode = "ZA",
        )
        private val usPhoneNumber = PhoneNumber(
            prefix = 1,
            number = "5550000003",
            countryCode = "US",
        )
        private val irelandPhoneNumber = PhoneNumber(
            prefix = 353,
            number = "1800000004",
            countryCode = "US",
        )
    }
}
