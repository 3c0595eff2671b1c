/*
 * Starts activities for the navigation events that leave the app. handleEvent acts only on
 * GoToSettings and LaunchNavigation and ignores the other three kinds.
 */
package co.meldelia.presentation.common.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_NO_HISTORY
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.core.net.toUri

fun openAppSettings(context: Context) {
    val intent = Intent(
        ACTION_APPLICATION_DETAILS_SETTINGS,
        "package:${context.packageName}".toUri()
    )
    // NEW_TASK allows starting from a non-activity context, and NO_HISTORY drops the settings
    // screen from history once it is left.
    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(FLAG_ACTIVITY_NO_HISTORY)
    context.startActivity(intent)
}

fun handleEvent(activity: Activity, event: NavigationStream.Event) {
    when (event) {
        is NavigationStream.Event.GoToSettings -> openAppSettings(activity)
        is NavigationStream.Event.LaunchNavigation -> {
            // Latitude "52.1" and longitude "4.3" give google.navigation:q=52.1,4.3, with the
            // strings inserted as given.
            val gmmIntentUri = Uri.parse("google.navigation:q=${event.latitude},${event.longitude}")

            // Create a Google Maps Intent
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // If no app handles this URI, startActivity throws ActivityNotFoundException, which is
            // not caught here.
            activity.startActivity(mapIntent)
        }
        is NavigationStream.Event.NavigateTo, is NavigationStream.Event.PopBackStack,
        is NavigationStream.Event.LaunchDialog -> {}
    }

}
