package co.meldelia.core.usecase

import kotlinx.coroutines.flow.Flow

interface GetPhoneNumberOptionsUseCase {
    fun getPhoneNumberOptions(refresh: Boolean): Flow<String>
}
