/*
 * Both call() and finalize() throw NullPointerException; call() never returns a value.
 */
package co.meldelia.data.dao

import java.util.concurrent.Callable

internal class NullJobCallable : Callable<Unit> {
    public override fun call(): Unit {
        throw NullPointerException()
    }

    fun finalize() {
        throw NullPointerException()
    }
}
