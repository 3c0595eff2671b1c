// Stand-in for compose-destinations 2.x (not served by the registry): nav types of destination
// arguments (androidx NavType plus reading from a possibly missing bundle and writing a route
// segment) and serializers of custom argument values into route strings.
package com.ramcosta.composedestinations.navargs

import android.os.Bundle
import androidx.navigation.NavType

abstract class DestinationsNavType<T>(isNullableAllowed: Boolean = true) : NavType<T>(isNullableAllowed) {

    fun safeGet(bundle: Bundle?, key: String): T? = bundle?.let { get(it, key) }
}

interface DestinationsNavTypeSerializer<out T : Any> {
    fun toRouteString(value: @UnsafeVariance T): String

    fun fromRouteString(routeStr: String): T
}
