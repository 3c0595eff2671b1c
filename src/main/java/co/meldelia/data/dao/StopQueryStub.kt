/*
 * A Callable whose call() always throws NullPointerException and never returns a value.
 */
package co.meldelia.data.dao

import java.util.concurrent.Callable

internal class StopQueryStub : Callable<Any?> {
  public override fun call(): Any? {
    throw NullPointerException()
  }
}
