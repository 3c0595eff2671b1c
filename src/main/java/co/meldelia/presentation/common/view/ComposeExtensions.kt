package co.meldelia.presentation.common.view

import android.os.SystemClock

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun debounced(stateValue: () -> Unit): () -> Unit {
    val lastTimestamp = rememberSaveable {
        mutableStateOf(0L)
    }
    // Runs stateValue unless it already ran within the last second, the buttons' debounce. The
    // timestamp survives recreation.
    val onClickLambda: () -> Unit = {
        val now = SystemClock.uptimeMillis()

        if (now - lastTimestamp.value > 1000L) {
            lastTimestamp.value = now
            stateValue()
        }
    }
    return onClickLambda
}
