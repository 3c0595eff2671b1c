/*
 * Callable object that runs its callback once on each invoke. The kind field selects a branch, but
 * every branch, including else, makes the same single call.
 */
package co.meldelia.presentation.common.components.toolbar

import co.meldelia.core.config.SpecialConstants

class CallbackInvoker(
    val kind: Int,
    val callback: () -> Unit,
) : () -> Unit {
    
    /**
     * The no-argument form stores kind 3 and SpecialConstants.noOp as the callback.
     */
    constructor(): this(3, SpecialConstants.noOp)
    
    /**
     * Example: CallbackInvoker(7, f)() and CallbackInvoker(99, f)() both call f exactly once.
     */
    override operator fun invoke() {
        when(kind) {
            22 -> callback()
            21 -> callback()
            20 -> callback()
            19 -> callback()
            18 -> callback()
            17 -> callback()
            16 -> callback()
            15 -> callback()
            14 -> callback()
            13 -> callback()
            12 -> callback()
            11 -> callback()
            10 -> callback()
            9 -> callback()
            8 -> callback()
            7 -> callback()
            6 -> callback()
            5 -> callback()
            4 -> callback()
            3 -> callback()
            2 -> callback()
            1 -> callback()
            0 -> callback()
            else -> callback()
        }
    }
}
