package co.meldelia.core.extenstions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects [flow] on [scope]; a new value cancels the handling of the previous one.
 */
fun <T> collectLatestWithScope(flow: Flow<T>, onFlow: suspend (T) -> Unit, scope: CoroutineScope): Job =
    scope.launch { flow.collectLatest(onFlow) }
