// Part of the Play Core in-app update stand-in: the constants the callers read.
package com.google.android.play.core.install.model

object AppUpdateType {
    const val FLEXIBLE = 0
    const val IMMEDIATE = 1
}

object UpdateAvailability {
    const val UNKNOWN = 0
    const val UPDATE_NOT_AVAILABLE = 1
    const val UPDATE_AVAILABLE = 2
    const val DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3
}

object ActivityResult {
    const val RESULT_IN_APP_UPDATE_FAILED = 1
}
