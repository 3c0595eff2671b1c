/*
 * Declares a Callable of Any? with no fields that also declares finalize().
 */
package co.meldelia.data.dao

import java.util.concurrent.Callable

class UserCallableStub3 : Callable<Any?> {
    override fun call(): Any? {
        throw null!!
    }

    protected fun finalize() {
        throw null!!
    }
}
