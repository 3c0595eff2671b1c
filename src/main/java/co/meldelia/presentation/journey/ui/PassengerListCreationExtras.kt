/*
 * Builds the CreationExtras used when a view model is created. It resolves the store owner lazily
 * at call time and takes the owner's default extras if it provides them.
 */
package co.meldelia.presentation.journey.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the owner's default creation extras, or empty extras when the owner has none.
class PassengerListCreationExtras(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    private val extrasProducer: Function0<CreationExtras>? = null

    override operator fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val productCreationExtras = extrasProducer.invoke()
            if (productCreationExtras != null) {
                return productCreationExtras
            }
        }

        // The owner is resolved here, on the first call, not when this provider is constructed.
        val owner = ownerLazy.value

        if (owner is HasDefaultViewModelProviderFactory) {
            return (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
