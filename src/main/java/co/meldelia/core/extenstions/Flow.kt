@file:JvmName("FlowKt")

package co.meldelia.core.extenstions

import kotlin.jvm.JvmName

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the flow in the given scope, cancelling the previous action when a new value comes.
 */
fun <T> Flow<T>.collectLatestWithScope(onFlow: suspend (T) -> Unit, scope: CoroutineScope): Job =
    scope.launch { collectLatest(onFlow) }

@JvmName("collectLatestWithScopeOf")
fun <T> collectLatestWithScope(flow: Flow<T>, onFlow: suspend (T) -> Unit, scope: CoroutineScope): Job =
    flow.collectLatestWithScope(onFlow, scope)
