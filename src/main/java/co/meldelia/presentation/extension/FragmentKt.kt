/*
 * Opens the phone dialer prefilled with the number's prefix and digits; a null number does
 * nothing.
 */
package co.meldelia.presentation.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.meldelia.core.model.PhoneNumber

fun Context.dialPhoneNumber(number: PhoneNumber?) {
    if (number == null) return
    val intent = Intent(
        Intent.ACTION_DIAL,
        Uri.parse("tel: +${number.prefix} ${number.number}")
    )
    // Lets a non-Activity context, such as the application, start the dialer.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
