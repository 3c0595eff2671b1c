/*
 * A Fragment that only inflates R.layout.fragment_loading and adds no behavior or state.
 */
package co.meldelia.presentation.common

import androidx.fragment.app.Fragment
import co.meldelia.driversapp.R

class LoadingFragment: Fragment(R.layout.fragment_loading) {

}
