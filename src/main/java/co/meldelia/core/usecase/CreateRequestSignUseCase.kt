/*
 * Contract for deriving a request signature string from an email address.
 */
package co.meldelia.core.usecase

import java.security.NoSuchAlgorithmException

interface CreateRequestSignUseCase {
    @Throws(NoSuchAlgorithmException::class)
    fun createSign(email: String): String
}
