/*
 * Carries a limit and a blocked flag; with no @SerializedName, the JSON keys must be exactly
 * "limit" and "blocked".
 */
package co.meldelia.data.api.model.response

class RequestVerificationCodeResponse(
    val limit: Long,
    val blocked: Boolean
)
