/*
 * Request body that pairs one battery status with a list of device locations.
 */
package co.meldelia.data.api.model.request

data class TrackDriverRequest(
    val battery: BatteryStatus,
    val locations: List<DeviceLocation>
)
