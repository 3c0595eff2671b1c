/*
 * Returns the same Fragment it was constructed with on every call.
 */
package co.meldelia.presentation.journey.ui

import androidx.fragment.app.Fragment

class PassengerListViewModelOwnerFragment(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
