/*
 * Logs the action of every broadcast at info level through Timber before subclass handling.
 */
package co.meldelia.driver.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

/**
 * Base of the app's receivers: every broadcast they get is logged with its action before the
 * subclass handles it.
 */
open class AnalyticsBroadcastReceiver : BroadcastReceiver() {

    /**
     * Subclasses must call super.onReceive to keep the log line; a null action is written as the
     * text null by the string template.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Timber.i("Broadcast received: ${intent.action}")
    }
}
