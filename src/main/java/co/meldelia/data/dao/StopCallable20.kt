/*
 * Callable whose call throws NullPointerException every time, never returning a value.
 */
package co.meldelia.data.dao

import java.util.concurrent.Callable

internal class StopCallable20 : Callable<Any?> {
  public override fun call(): Any? {
    throw NullPointerException()
  }
}
