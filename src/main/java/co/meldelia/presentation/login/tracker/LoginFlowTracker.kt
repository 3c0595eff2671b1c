/*
 * Sends login and phone-verification analytics events through AnalyticsWrapper, with one method
 * per event. Events without extra data go through trackEvent. The two failure events build a
 * Segment Properties map and go through trackEventWithProperties. The class keeps no state beyond
 * the wrapper.
 */
package co.meldelia.presentation.login.tracker

import co.meldelia.core.tracking.AnalyticsWrapper
import co.meldelia.presentation.login.ui.VerifyPhoneNumberViewModel.ErrorMessage
import co.meldelia.presentation.login.ui.VerifyPhoneNumberViewModel.ErrorMessage.BLOCKED
import co.meldelia.presentation.login.ui.VerifyPhoneNumberViewModel.ErrorMessage.INVALID
import co.meldelia.presentation.login.ui.VerifyPhoneNumberViewModel.ErrorMessage.UNKNOWN
import com.segment.analytics.Properties

class LoginFlowTracker(
    val analytics: AnalyticsWrapper
) {

    /**
     * Reports a failed login with the numeric code and the type string as properties, both passed
     * through unchanged.
     */
    fun logLoginFailed(errorCode: Int, errorType: String) {
        analytics.trackEventWithProperties(
            EVENT_MESSAGE_LOGIN_FAILED,
            Properties().apply {
                put(PROPERTY_ERROR_CODE, errorCode)
                put(PROPERTY_ERROR_TYPE, errorType)
            })
    }

    companion object {
        const val EVENT_MESSAGE_LOGIN_FAILED = "Login failed"
        const val PROPERTY_ERROR_CODE = "error_code"
        /**
         * The login-failed event uses this camel-case key, while the verify-number-failed event
         * uses PROPERTY_VERIFY_ERROR_TYPE with an underscore. The two events therefore store the
         * error type under different names.
         */
        const val PROPERTY_ERROR_TYPE = "errorType"
        const val EVENT_MESSAGE_VERIFY_NUMBER_FAILED = "Verify number failed"
        const val PROPERTY_VERIFY_ERROR_TYPE = "error_type"
        const val INVALID_TYPE = "Invalid"
        const val EVENT_MESSAGE_RESEND_CODE_TAPPED = "Resend code tapped"
        const val EVENT_MESSAGE_CODE_ENTERED = "Code entered"
        const val EVENT_MESSAGE_VERIFY_NUMBER_SUCCESS = "Verify number success"
    }

    fun trackResendCodeTapped() {
        analytics.trackEvent(EVENT_MESSAGE_RESEND_CODE_TAPPED)
    }

    fun trackCodeEntered() {
        analytics.trackEvent(EVENT_MESSAGE_CODE_ENTERED)
    }

    fun trackVerifyNumberSuccess() {
        analytics.trackEvent(EVENT_MESSAGE_VERIFY_NUMBER_SUCCESS)
    }

    /**
     * The when must cover every ErrorMessage case, so a new subtype will not compile until it is
     * mapped here. BLOCKED is matched by type with is, while INVALID and UNKNOWN are matched by
     * equality. For example, INVALID sends error_type = Invalid.
     */
    fun trackVerifyNumberFailed(errorType: ErrorMessage) {
        analytics.trackEventWithProperties(
            EVENT_MESSAGE_VERIFY_NUMBER_FAILED,
            Properties().apply {
                put(
                    PROPERTY_VERIFY_ERROR_TYPE,
                    when (errorType) {
                        is BLOCKED -> "Blocked"
                        INVALID -> INVALID_TYPE
                        UNKNOWN -> "Unknown"
                    }
                )
            })
    }
}
