/*
 * Lets a view model lookup obtain its store at call time.
 */
package co.meldelia.presentation.journey.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the ViewModelStore of the lazily resolved owner.
class PassengerListViewModelStore(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        // Lazy resolves the owner once, so later calls return the same owner's store.
        var factoryPromise = ownerLazy.value
        return factoryPromise.viewModelStore
    }
}
