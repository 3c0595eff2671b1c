/*
 * Sends driver feedback by one of two routes, chosen from the job repository's current state. With
 * no job id or a journey not yet started, it sends a DriverNotification built from the user's
 * contact details. Once en route, it sends a Note tied to the current or next stop instead. Any
 * exception is logged and returned as Result.Error.
 */
package co.meldelia.core.usecase

import co.meldelia.core.Result
import co.meldelia.core.datasource.DriverDataSource
import co.meldelia.core.encryption.AESUtil
import co.meldelia.core.model.DriverNotification
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.JourneyStopStatus
import co.meldelia.core.model.Note
import co.meldelia.core.model.User
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.UserRepository

import java.util.UUID

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

import timber.log.Timber

class SendFeedBackUseCaseImpl(
    private val driverDataSource: DriverDataSource,
    jobRepositoryImpl: JobRepositoryImpl,
    private val userRepository: UserRepository,
    private val aesUtil: AESUtil
): SendFeedBackUseCase {

    /**
     * Typed as the JobRepository interface, so every call below goes through interface members
     * only.
     */
    private val jobRepository: JobRepository = jobRepositoryImpl

    override suspend fun sendFeedBack(title: String, message: String): Result<*> {
        return try {
            // Null means there is no current job, which sends a notification with no business
            // details.
            val journeyId = jobRepository.jobStateFlow.first()
            val journeyFlow = jobRepository.observeJobChanges()
            // firstOrNull lets the user be null when the flow ends without a value; the
            // notification then has null email and phone fields and an empty country code.
            val user = userRepository.userFlow.firstOrNull()
            // One random id per feedback is sent in both plain and AES-encrypted form, as key
            // and sign.
            val uuid = UUID.randomUUID().toString()
            val encryptedUuid = aesUtil.encrypt(uuid)
            if (journeyId == null){
                // Without a current job the feedback goes out as a driver notification
                sendDriverNotification(user, title, message, null, null, uuid, encryptedUuid)

            }else {
                // The combined journey state picks the route: NotStarted still sends a
                // notification, and any other state sends a note linked to a stop.
                val respose = jobRepository.observeCombinedJob(journeyId).first()

                val businessEmail = journeyFlow.first()?.businessEmail
                val businessName = journeyFlow.first()?.businessName
                when (respose) {
                    is JourneyState.NotStarted -> {
                        sendDriverNotification(
                            user,
                            title,
                            message,
                            businessEmail,
                            businessName,
                            uuid,
                            encryptedUuid
                        )
                    }

                    else -> {
                        // The three arrival states map to AT the current stop and GoingToStop maps
                        // to GOING_TO the next stop; any other state throws, and the catch below
                        // turns that into Result.Error.
                        val stopStatus = when (respose) {
                            is JourneyState.AtStop -> JourneyStopStatus.AT(respose.currentStop)
                            is JourneyState.AtJustBoardStop -> JourneyStopStatus.AT(respose.currentStop)
                            is JourneyState.FinalStop -> JourneyStopStatus.AT(respose.currentStop)
                            is JourneyState.GoingToStop -> JourneyStopStatus.GOING_TO(respose.nextStop)
                            else -> throw IllegalStateException("Not en route")
                        }
                        // The title becomes the note type and data is left empty; the stop name
                        // and all three ids come from the stop chosen above.
                        val note = Note(
                            type = title,
                            message = message,
                            data = "",
                            key = uuid,
                            sign = encryptedUuid,
                            journeyVehicleId = respose.journeyVehicleId,
                            journeyStopName = stopStatus.journeyStop.name,
                            journeyStopId = stopStatus.journeyStop.journeyStopId,
                            journeyVehicleStopId = stopStatus.journeyStop.id,
                            journeyStopStatus = stopStatus
                        )
                        // This call's return value becomes the result of sendFeedBack for the
                        // en-route case.
                        driverDataSource.sendNote(note)
                    }

                }
            }
        }

        catch (e: Exception) {
            // Logged at debug level only; the caller learns of the failure through the returned
            // Result.Error.
            Timber.d(e)
            Result.Error(e)
        }

    }

    /**
     * Driver name is always empty; without a user or phone number, the email, prefix and number
     * stay null.
     */
    private suspend fun sendDriverNotification(
        user: User?,
        title: String,
        message: String,
        businessEmail: String?,
        businessName: String?,
        uuid: String,
        encryptedUuid: String
    ): Result<*> {
        val notification: DriverNotification = DriverNotification(
            email = user?.email,
            driverName = "",
            countryCode = user?.phoneNumberIfPresent?.countryCode ?: "",
            phonePrefix = user?.phoneNumberIfPresent?.prefix?.toString(),
            phoneNumber = user?.phoneNumberIfPresent?.number,
            issueType = title,
            message = message,
            key = uuid,
            sign = encryptedUuid,
            businessEmail = businessEmail,
            businessName = businessName,
        )

        return driverDataSource.sendDriverNotification(notification)
    }

}
