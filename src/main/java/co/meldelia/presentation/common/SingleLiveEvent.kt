package co.meldelia.presentation.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MediatorLiveData] whose values are delivered only once, to a single observer.
 */
internal class SingleLiveEvent<T> : MediatorLiveData<T>() {
	/**
	 * Set for each new value and cleared by the first wrapper that forwards it, so later observers
	 * skip that value.
	 */
	val delivered: AtomicBoolean = AtomicBoolean(false)

	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
		if (hasActiveObservers()) {
			Timber.i("Multiple observers registered but only one will be notified of changes.")
		}

		// Wrap the observer so that each value is delivered only once.
		super.observe(owner, SingleEventObserver(this, observer))
	}

	override fun setValue(value: T?) {
		// Must be set before super.setValue dispatches, or the wrappers would find it false and
		// drop the value.
		delivered.set(true)
		super.setValue(value)
	}
}
