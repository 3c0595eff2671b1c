// Part of the Datadog SDK stand-in: the user's consent to send data.
package com.datadog.android.privacy

enum class TrackingConsent { GRANTED, NOT_GRANTED, PENDING }
