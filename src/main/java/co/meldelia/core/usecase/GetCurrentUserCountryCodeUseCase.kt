/*
 * Contract for obtaining a country code for the current user.
 */
package co.meldelia.core.usecase

interface GetCurrentUserCountryCodeUseCase {
    fun getCountryCode(): String
}
