// Stand-in for compose-destinations 2.x (not served by the registry): writes a Parcelable argument
// into a route string (its parcel bytes in URL-safe Base64) and reads it back.
package com.ramcosta.composedestinations.navargs.parcelable

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer

class DefaultParcelableNavTypeSerializer(
    private val jClass: Class<*>,
) : DestinationsNavTypeSerializer<Parcelable> {

    override fun toRouteString(value: Parcelable): String {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            return Base64.encodeToString(parcel.marshall(), BASE64_FLAGS)
        } finally {
            parcel.recycle()
        }
    }

    override fun fromRouteString(routeStr: String): Parcelable {
        val bytes = Base64.decode(routeStr, BASE64_FLAGS)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            return parcel.readParcelable(jClass.classLoader)
                ?: throw IllegalArgumentException("No ${jClass.name} in route string")
        } finally {
            parcel.recycle()
        }
    }

    private companion object {
        const val BASE64_FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    }
}
