package co.meldelia.core.extenstions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Collects [flow] while the fragment's view is at least started. */
fun <T> Fragment.observeFlow(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }

/** Collects [flow] in [scope]; a new value cancels the handling of the previous one. */
fun <T> collectLatestWithScope(flow: Flow<T>, onFlow: suspend (T) -> Unit, scope: CoroutineScope): Job =
    scope.launch { flow.collectLatest(onFlow) }
