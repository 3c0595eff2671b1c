/*
 * Stores the paused state of JobRepositoryImpl.handleFinalStop: the step label, the latest result,
 * a repository reference, the job, job list, journey stop and safeguard mode. On resume it records
 * the result, marks the label and re-enters handleFinalStop with this object.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.Job
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.SafeguardMode
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HandleFinalStopContinuation(
  private val owner: JobRepositoryImpl,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var label: Int = 0
  var repository: JobRepositoryImpl? = null
  var job: Job? = null
  var jobs: List<Job>? = null
  var stop: JourneyStop? = null
  var safeguardMode: SafeguardMode? = null
  var result: Any? = null

  override fun invokeSuspend(result: Result<kotlin.Any?>): Any? {
    this.result = result
    // the sign bit marks this continuation as being resumed
    label = label or Integer.MIN_VALUE
    // Passes null for all three value arguments and hands over this object as the continuation.
    return owner.handleFinalStop(null, null, null, this)
  }
}
