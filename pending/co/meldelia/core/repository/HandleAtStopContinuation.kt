/*
 * Stores the paused state of JobRepositoryImpl.handleAtStop across suspensions: the step label,
 * the latest result, and the job, job list, both journey stops, safeguarding state and flag used
 * later. On resume it saves the result, marks the label and calls handleAtStop again, passing this
 * object.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.Job
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.SafeguardingState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HandleAtStopContinuation(
  private val owner: JobRepositoryImpl,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var result: Any? = null
  var label: Int = 0
  var stop: Job? = null
  var jobs: List<Job>? = null
  var previousStop: JourneyStop? = null
  var currentStop: JourneyStop? = null
  var safeguardingState: SafeguardingState? = null
  var flag: Boolean = false

  override fun invokeSuspend(result: Result<kotlin.Any?>): Any? {
    this.result = result
    // the sign bit marks this continuation as being resumed
    label = label or Integer.MIN_VALUE
    // Passes null for every value argument and this object as the continuation, so the stored
    // fields and label go along with the call.
    return owner.handleAtStop(null, null, null, null, this)
  }
}
