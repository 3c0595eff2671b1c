/*
 * call always throws NullPointerException, so this Callable never yields a value.
 */
package co.meldelia.data.dao

import java.util.concurrent.Callable

class StrippedCallable : Callable<Any?> {
    @Throws(Exception::class)
    override fun call(): Any {
        throw NullPointerException()
    }
}
