/*
 * Callable whose call always throws NullPointerException and never returns anything.
 */
package co.meldelia.data.dao

import java.util.concurrent.Callable

internal class StopCallable25 : Callable<Any?> {
  public override fun call(): Any? {
    throw NullPointerException()
  }
}
