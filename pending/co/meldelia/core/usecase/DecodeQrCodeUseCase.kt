package co.meldelia.core.usecase

import co.meldelia.core.encryption.AESUtil
import com.google.gson.Gson

class DecodeQrCodeUseCase(
    private val aesUtil: AESUtil,
    private val gson: Gson,
)
