/*
 * Throws NullPointerException both when call() runs and when the object is finalized.
 */
package co.meldelia.data.dao

import java.util.concurrent.Callable

internal class StopQueryStubFinalized : Callable<Any?> {
  public override fun call(): Any? {
    throw NullPointerException()
  }

  protected fun finalize() {
    throw NullPointerException()
  }
}
