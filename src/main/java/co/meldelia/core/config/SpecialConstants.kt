/*
 * Holds noOp, a shared zero-argument callback made by an unchecked cast of a LazyStateProvider
 * instance.
 */
package co.meldelia.core.config

import unnamed.LazyStateProvider

object SpecialConstants {
    @Suppress("UNCHECKED_CAST")
    val noOp = LazyStateProvider(0) as () -> Unit
}
