/*
 * A Callable whose call() and finalize() both always throw NullPointerException.
 */
package co.meldelia.data.dao

import java.util.concurrent.Callable

class JobDaoCallableE() : Callable<Any?> {
    override fun call(): Any? = throw NullPointerException()

    fun finalize() {
        throw NullPointerException()
    }
}
