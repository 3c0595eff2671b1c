/*
 * Helpers for collecting flows: one launches collectLatest in a given scope and returns its Job,
 * the other ties collection to a fragment view's lifecycle.
 */
@file:JvmName("FlowKt")

package co.meldelia.core.extenstions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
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

/**
 * Both functions would compile to a static collectLatestWithScope(Flow, Function2, CoroutineScope)
 * in FlowKt, so this one needs its own JVM name.
 */
@JvmName("collectLatestWithScopeOf")
fun <T> collectLatestWithScope(flow: Flow<T>, onFlow: suspend (T) -> Unit, scope: CoroutineScope): Job =
    flow.collectLatestWithScope(onFlow, scope)

/** Collects [flow] while the fragment's view is at least started. */
fun <T> Fragment.observeFlow(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection starts each time the view reaches STARTED and is cancelled when it drops
        // below that state. Call this only once the view exists, because viewLifecycleOwner is
        // read right away.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
