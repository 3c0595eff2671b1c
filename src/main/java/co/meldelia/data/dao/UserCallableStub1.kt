/*
 * Declares a Callable of Any? that takes no arguments and holds no fields.
 */
package co.meldelia.data.dao

import java.util.concurrent.Callable

class UserCallableStub1 : Callable<Any?> {
    override fun call(): Any? {
        throw null!!
    }
}
