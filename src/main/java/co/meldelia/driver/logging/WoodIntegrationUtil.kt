/*
 * Attribute keys that LogContextProvider uses for device, user and journey-vehicle ids.
 */
package co.meldelia.driver.logging

object WoodIntegrationUtil {
    const val WOOD_ATTR_USER_ID = "userId"
    const val WOOD_ATTR_JOURNEY_ID = "journeyVehicleId"
    const val WOOD_ATTR_DEVICE_ID = "deviceId"
}
