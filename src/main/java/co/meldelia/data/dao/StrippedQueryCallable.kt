/*
 * Both call and finalize always throw NullPointerException, so running this Callable never returns
 * a value.
 */
package co.meldelia.data.dao

import java.util.concurrent.Callable

class StrippedQueryCallable : Callable<Any?> {
    @Throws(java.lang.Exception::class)
    override fun call(): Any {
        throw NullPointerException()
    }

    @Throws(Throwable::class)
    fun finalize() {
        throw NullPointerException()
    }
}
