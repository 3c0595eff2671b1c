/*
 * Holds an AESUtil and a Gson instance as public read-only properties.
 */
package co.meldelia.core.usecase

import co.meldelia.core.encryption.AESUtil
import com.google.gson.Gson

class DecodeQrCodeUseCase(
    val aesUtil: AESUtil,
    val gson: Gson,
)
