// Stand-in for compose-destinations 2.x (not served by the registry): encoding of argument values
// into route segments, which NavController decodes again when it matches the route.
package com.ramcosta.composedestinations.navargs.utils

import android.net.Uri

/** Route form of a null argument; navigation decodes it to "\u0002null\u0003". */
const val ENCODED_NULL = "%02null%03"

fun encodeForRoute(arg: String): String = Uri.encode(arg)
