/*
 * Encryption returns the ciphertext as single-line Base64 (NO_WRAP), so the result fits in one
 * text field. The one Cipher is created with the object and set up again on every call.
 */
package co.meldelia.core.encryption

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

/**
 * AES/CBC with the key and IV shared with the ticket issuer (settings meldelia.qr_key and
 * meldelia.qr_iv): decrypts the riders' QR codes and encrypts the ids sent with feedback.
 */
class AESUtil @Inject constructor() {

    val key: String = System.getProperty(KEY_PROPERTY) ?: DEFAULT_KEY

    val iv: ByteArray = (System.getProperty(IV_PROPERTY) ?: DEFAULT_IV).toByteArray()

    val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

    fun encrypt(value: String): String {
        // Initialising again before each doFinal resets the cipher's state. The key's UTF-8 bytes
        // must number 16, 24 or 32 and the IV's 16, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv))
        return Base64.encodeToString(cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
    }

    companion object {
        const val KEY_PROPERTY = "meldelia.qr_key"
        const val IV_PROPERTY = "meldelia.qr_iv"
        const val DEFAULT_KEY = "meldelia-qr-key!"
        const val DEFAULT_IV = "meldelia-qr-iv-0"
    }
}
