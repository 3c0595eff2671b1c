/*
 * Stores the paused state of JobRepositoryImpl.getPurchasesForJourneyVehicleId, namely its step
 * label, latest result and a repository reference. Resuming records the result, marks the label
 * and calls the method again with this object.
 */
package co.meldelia.core.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PurchasesForJourneyVehicleIdContinuation(
    private val owner: JobRepositoryImpl,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var repository: JobRepositoryImpl? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // the sign bit marks this continuation as being resumed
        this.label = this.label or Integer.MIN_VALUE;
        return owner.getPurchasesForJourneyVehicleId(null, this);
    }
}
