/*
 * A Callable whose call() always throws NullPointerException instead of returning.
 */
package co.meldelia.data.dao

import java.util.concurrent.Callable

class JobDaoCallableA() : Callable<Any?> {
    override fun call(): Any? = throw NullPointerException()
}
