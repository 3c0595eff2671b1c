/*
 * Contract for sending feedback with a title and message, reporting the outcome as a Result.
 */
package co.meldelia.core.usecase

import co.meldelia.core.Result

interface SendFeedBackUseCase {

    suspend fun sendFeedBack(title: String, message: String): Result<*>

}
