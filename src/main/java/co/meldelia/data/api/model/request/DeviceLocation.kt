/*
 * Device location report; without SerializedName annotations, Gson's defaults use the property
 * names as the JSON keys, so snake_case and camelCase keys appear side by side.
 */
package co.meldelia.data.api.model.request

data class DeviceLocation(
    val phone_country_code: String,
    val phone_prefix: Int,
    val phone_number: Long,
    val latitude: String,
    val longitude: String,
    val heading: String,
    val accuracy: Float,
    val osVersion: String,
    val appVersion: String,
    val location_time: Long,
    val device_id: String,
    val speed: Float,
)
