/*
 * Supplies a journey fragment's view binding on demand by passing the fragment's layout inflater
 * to its binding inflater.
 */
package co.meldelia.presentation.journey.ui

import co.meldelia.presentation.databinding.FragmentJourneyBinding

class FragmentBindingInflater(val fragment: JourneyFragment) :
        () -> FragmentJourneyBinding {
    override fun invoke() : FragmentJourneyBinding {
        val layoutInflater = fragment.layoutInflater

        return fragment.bindingInflater(layoutInflater)
    }
}
