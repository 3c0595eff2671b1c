/*
 * Immutable snapshot of a battery charge level and whether the device is charging.
 */
package co.meldelia.core.usecase

class BatteryStatus (
    val level: Int,
    val charging: Boolean
)
