/*
 * Immutable login result with the access token and the user, device and email values; the phone
 * number may be null.
 */
package co.meldelia.core.model.login

import co.meldelia.core.model.PhoneNumber

data class LoginDomainResponse(
        val accessToken: String,
        val phoneNumber: PhoneNumber?,
        val userId: String,
        val email: String,
        val deviceId: String
)
