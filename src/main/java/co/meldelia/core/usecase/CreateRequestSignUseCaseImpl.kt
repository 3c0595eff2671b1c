/*
 * Signs a request by MD5-hashing the email followed by UrlProvider's salt as UTF-8 and returning
 * lowercase hex.
 */
package co.meldelia.core.usecase

import co.meldelia.core.config.UrlProvider
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class CreateRequestSignUseCaseImpl(
    private val urlProvider: UrlProvider,
): CreateRequestSignUseCase {
    @Throws(NoSuchAlgorithmException::class)
    override fun createSign(email: String): String {
        val unencryptedString = "$email${urlProvider.getAuthSalt()}"
        // BigInteger drops leading zero digits, e.g. a digest starting with byte 0x0a yields 31
        // hex characters, which the padding restores.
        val digest = MessageDigest
            .getInstance("MD5")
            .digest(unencryptedString.toByteArray(charset("utf-8")))
        // Hex digest, left-padded with zeros to 32 characters
        return BigInteger(1, digest).toString(16).padStart(32, '0')
    }
}
