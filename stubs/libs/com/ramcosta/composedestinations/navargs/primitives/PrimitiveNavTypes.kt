// Stand-in for compose-destinations 2.x (not served by the registry): nav types of String and enum
// arguments.
package com.ramcosta.composedestinations.navargs.primitives

import android.os.Bundle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.utils.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

private const val DECODED_NULL = "\u0002null\u0003"

object DestinationsStringNavType : DestinationsNavType<String?>() {

    override fun put(bundle: Bundle, key: String, value: String?) {
        bundle.putString(key, value)
    }

    override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)

    override fun parseValue(value: String): String? = when (value) {
        DECODED_NULL -> null
        "\u0002\u0003" -> ""
        else -> value
    }

    fun serializeValue(argName: String, value: String?): String = when {
        value == null -> ENCODED_NULL
        value.isEmpty() -> "%02%03"
        else -> encodeForRoute(value)
    }
}

class DestinationsEnumNavType<E : Enum<*>>(
    private val enumType: Class<E>,
) : DestinationsNavType<E?>() {

    override fun put(bundle: Bundle, key: String, value: E?) {
        bundle.putSerializable(key, value)
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun get(bundle: Bundle, key: String): E? = bundle.getSerializable(key) as E?

    override fun parseValue(value: String): E? {
        if (value == DECODED_NULL) return null
        return enumType.enumConstants!!.firstOrNull { it.name == value }
            ?: throw IllegalArgumentException("Enum value $value not found for type ${enumType.name}.")
    }
}
