package co.meldelia.presentation.common

import androidx.lifecycle.Observer

/**
 * Forwards a value of [SingleLiveEvent] to [observer] only if it has not been delivered yet.
 */
internal class SingleEventObserver<T>(private val owner: SingleLiveEvent<T>, private val observer: Observer<in T>) : Observer<T> {

	override fun onChanged(t: T) {
		// Clears the flag atomically, so only the first wrapper to see a value forwards it.
		if (owner.delivered.compareAndSet(true, false)) {
			observer.onChanged(t)
		}
	}
}
