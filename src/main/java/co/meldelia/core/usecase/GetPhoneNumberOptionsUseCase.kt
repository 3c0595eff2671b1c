/*
 * Contract for a stream of contact lists, optionally limited to the current job.
 */
package co.meldelia.core.usecase

import co.meldelia.core.model.ContactInfo
import kotlinx.coroutines.flow.Flow

interface GetPhoneNumberOptionsUseCase {
    fun getPhoneNumberOptions(currentJobOnly: Boolean): Flow<List<ContactInfo>>
}
