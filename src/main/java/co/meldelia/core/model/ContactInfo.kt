/*
 * Parcelable name with an optional phone number, so it can travel in Android bundles.
 */
package co.meldelia.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContactInfo(
    val name: String,
    val phoneNumber: PhoneNumber?
) : Parcelable
