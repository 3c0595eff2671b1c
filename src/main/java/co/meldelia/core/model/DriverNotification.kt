/*
 * Plain holder for a driver's issue report: contact details, issue type and message, plus key and
 * sign values; driver name, country code, phone prefix and business details default to null.
 */
package co.meldelia.core.model

class DriverNotification(
    val email: String?,
    val driverName: String? = null,
    val countryCode: String? = null,
    val phonePrefix: String? = null,
    val phoneNumber: String?,
    val issueType: String,
    val message: String?,
    val key: String,
    val sign: String,
    val businessEmail: String? = null,
    val businessName: String? = null
)
