/*
 * Calls the wrapped provider on every invoke, so the ViewModelStoreOwner is resolved at call time,
 * not at construction.
 */
package co.meldelia.presentation.journey.ui

import androidx.lifecycle.ViewModelStoreOwner

class PassengerListViewModelStoreOwner(private val owner: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return owner()
    }
}
