// Stand-in for androidx.fragment:fragment-compose (not served by the registry): a composable that
// adds a Fragment, with its arguments, to a FragmentContainerView in an AndroidView through the
// FragmentManager of the enclosing fragment or activity, and removes it again when it leaves.
package androidx.fragment.compose

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

class FragmentState(internal val state: MutableState<Fragment.SavedState?>)

@Composable
fun rememberFragmentState(): FragmentState {
    val state = rememberSaveable { mutableStateOf<Fragment.SavedState?>(null) }
    return remember(state) { FragmentState(state) }
}

@Composable
inline fun <reified T : Fragment> AndroidFragment(
    modifier: Modifier = Modifier,
    fragmentState: FragmentState = rememberFragmentState(),
    arguments: Bundle = Bundle.EMPTY,
    noinline onUpdate: (T) -> Unit = {},
) {
    AndroidFragment(T::class.java, modifier, fragmentState, arguments, onUpdate)
}

@Composable
fun <T : Fragment> AndroidFragment(
    clazz: Class<T>,
    modifier: Modifier = Modifier,
    fragmentState: FragmentState = rememberFragmentState(),
    arguments: Bundle = Bundle.EMPTY,
    onUpdate: (T) -> Unit = {},
) {
    val context = LocalContext.current
    val hostView = LocalView.current
    val containerId = rememberSaveable { View.generateViewId() }
    val container = remember(context) { FragmentContainerView(context).apply { id = containerId } }
    val fragmentManager = remember(hostView) { fragmentManagerOf(hostView, context) }
    val fragmentHolder = remember { mutableStateOf<T?>(null) }

    AndroidView(factory = { container }, modifier = modifier)

    DisposableEffect(fragmentManager, clazz, containerId) {
        @Suppress("UNCHECKED_CAST")
        val fragment = fragmentManager.findFragmentById(containerId) as T?
            ?: (fragmentManager.fragmentFactory.instantiate(context.classLoader, clazz.name) as T).apply {
                setInitialSavedState(fragmentState.state.value)
                setArguments(arguments)
                fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .add(container, this, "$containerId")
                    .commitNow()
            }
        fragmentHolder.value = fragment
        onDispose {
            fragmentHolder.value = null
            if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                fragmentState.state.value = fragmentManager.saveFragmentInstanceState(fragment)
                fragmentManager.beginTransaction().remove(fragment).commitNow()
            }
        }
    }

    val fragment = fragmentHolder.value
    SideEffect {
        fragment?.let(onUpdate)
    }
}

private fun fragmentManagerOf(view: View, context: Context): FragmentManager {
    val parentFragment = try {
        FragmentManager.findFragment<Fragment>(view)
    } catch (e: IllegalStateException) {
        null
    }
    if (parentFragment != null) return parentFragment.childFragmentManager
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is FragmentActivity) return current.supportFragmentManager
        current = current.baseContext
    }
    throw IllegalStateException("AndroidFragment needs a FragmentActivity or a Fragment around it")
}
