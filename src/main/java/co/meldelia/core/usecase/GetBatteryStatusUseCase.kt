/*
 * Reads the current battery charge percentage and charging flag from the system BatteryManager
 * each time it is invoked.
 */
package co.meldelia.core.usecase

import android.content.Context
import android.os.BatteryManager
import javax.inject.Singleton

@Singleton
class GetBatteryStatusUseCase(
    val context: Context
) {
    operator fun invoke(): BatteryStatus {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return BatteryStatus(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY), batteryManager.isCharging)
    }
}
