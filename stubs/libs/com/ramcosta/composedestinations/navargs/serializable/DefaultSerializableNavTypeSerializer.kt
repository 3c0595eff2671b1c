// Stand-in for compose-destinations 2.x (not served by the registry): writes a Serializable argument
// into a route string (its Java serialization in URL-safe Base64) and reads it back.
package com.ramcosta.composedestinations.navargs.serializable

import android.util.Base64
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class DefaultSerializableNavTypeSerializer : DestinationsNavTypeSerializer<Serializable> {

    override fun toRouteString(value: Serializable): String {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return Base64.encodeToString(bytes.toByteArray(), BASE64_FLAGS)
    }

    override fun fromRouteString(routeStr: String): Serializable {
        val bytes = Base64.decode(routeStr, BASE64_FLAGS)
        return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() as Serializable }
    }

    private companion object {
        const val BASE64_FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    }
}
