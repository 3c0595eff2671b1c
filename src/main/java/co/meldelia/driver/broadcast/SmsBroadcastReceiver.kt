/*
 * Receives SMS Retriever broadcasts, pulls a code out of each successfully retrieved message and
 * emits it into the injected SmsStream's smsState for other code to collect. Timeouts are only
 * logged.
 */
package co.meldelia.driver.broadcast

import android.content.Context
import android.content.Intent
import co.meldelia.core.auth.SmsStream
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SmsBroadcastReceiver : Hilt_SmsBroadcastReceiver() {
    @Inject
    lateinit var smsStream: SmsStream

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        super.onReceive(context, intent)
        // Every broadcast goes through the base classes first (injection, then logging); only SMS-retrieved broadcasts are
        // handled below.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            Timber.d("SMS ACTION")
            val extras = intent.extras
            val status: Status =  extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            // Status codes other than SUCCESS and TIMEOUT match no branch and are ignored.
            when(status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val  message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    Timber.i("SMS received.")
                    // Captures the run of word characters after the first colon, skipping any
                    // non-word characters in between. For "Your code: 4821 expires soon" the group
                    // is "4821". A message with no colon followed by a word character emits
                    // nothing.
                    val pattern = Pattern.compile(":\\W*(\\w+)")
                    val matcher = pattern.matcher(message)
                    if (matcher.find()) {
                        val smsCode = matcher.group(1)
                        // The Boolean from tryEmit is only logged, so a code that is not accepted
                        // is dropped and never retried.
                        val success = smsStream.smsState.tryEmit(smsCode)
                        Timber.d("SMS posted to stream. Success: $success")
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    Timber.i("SMS timeout.")
                }
            }
        }
    }
}
