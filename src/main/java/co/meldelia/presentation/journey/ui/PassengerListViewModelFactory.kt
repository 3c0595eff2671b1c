/*
 * Chooses which ViewModelProvider.Factory builds the view model, resolving the owner lazily so the
 * choice is made only when a factory is first needed.
 */
package co.meldelia.presentation.journey.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the owner's default factory, falling back to the fragment's default factory.
class PassengerListViewModelFactory(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        var factoryPromise = ownerLazy.value

        if (factoryPromise is HasDefaultViewModelProviderFactory) {
            return (factoryPromise as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        }

        // Reached when the resolved owner does not implement HasDefaultViewModelProviderFactory.
        return fragment.defaultViewModelProviderFactory
    }
}
