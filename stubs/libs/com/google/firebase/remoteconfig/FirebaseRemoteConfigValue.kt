// Part of the Firebase Remote Config stand-in: one value and where it came from.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String, val source: Int) {
    /**
     * Gives the stored value even for a static source, where Firebase gives an empty string.
     */
    fun asString(): String = value

    fun asLong(): Long =
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) 0L
        else value.trim().toLongOrNull() ?: throw IllegalArgumentException("[Value: $value] cannot be converted to a long.")

    fun asDouble(): Double =
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) 0.0
        else value.trim().toDoubleOrNull() ?: throw IllegalArgumentException("[Value: $value] cannot be converted to a double.")

    fun asBoolean(): Boolean {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return false
        return when (value.trim().lowercase()) {
            "1", "true", "t", "yes", "y", "on" -> true
            "0", "false", "f", "no", "n", "off", "" -> false
            else -> throw IllegalArgumentException("[Value: $value] cannot be interpreted as a boolean.")
        }
    }
}
