/*
 * A singleton function object that inflates FragmentPassengerListBinding from the given
 * LayoutInflater, usable wherever a binding-inflate function is expected.
 */
package co.meldelia.presentation.journey.ui

import android.view.LayoutInflater

import co.meldelia.presentation.databinding.FragmentPassengerListBinding

internal object PassengerListFragmentBindingInflater : Function1<LayoutInflater, FragmentPassengerListBinding> {

    override fun invoke(inflater: LayoutInflater): FragmentPassengerListBinding {
        return FragmentPassengerListBinding.inflate(inflater)
    }
}
