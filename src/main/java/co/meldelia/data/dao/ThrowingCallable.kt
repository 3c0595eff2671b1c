/*
 * call() always throws NullPointerException, so it never completes normally.
 */
package co.meldelia.data.dao

import java.util.concurrent.Callable

internal class ThrowingCallable : Callable<Unit> {
    public override fun call(): Unit {
        throw NullPointerException()
    }
}
