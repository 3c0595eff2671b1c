// Stand-in for play-services-auth-api-phone's SMS Retriever (it needs Play services): starting the
// retriever succeeds at once; a received code reaches the app as the SMS_RETRIEVED_ACTION broadcast
// (EXTRA_STATUS, EXTRA_SMS_MESSAGE) that a run or test sends.
package com.google.android.gms.auth.api.phone

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"

    @JvmStatic
    fun getClient(context: Context): SmsRetrieverClient = SmsRetrieverClient(context.applicationContext ?: context)
}

class SmsRetrieverClient internal constructor(val context: Context) {
    /**
     * Succeeds at once and listens for nothing, while Play services would watch for a matching SMS
     * for up to five minutes.
     */
    fun startSmsRetriever(): Task<Void?> = Tasks.forResult(null)
}
