/*
 * call always throws NullPointerException, so this Callable never yields a value.
 */
package co.meldelia.data.dao

import java.util.concurrent.Callable

class OtherStrippedCallable : Callable<Any?> {
    @Throws(java.lang.Exception::class)
    override fun call(): Any {
        throw NullPointerException()
    }
}
