package co.meldelia.core.usecase

import android.content.Context
import javax.inject.Singleton

@Singleton
class GetBatteryStatusUseCase(
    val context: Context
)
