/*
 * A location permission screen built on a generic base fragment. It supplies the binding inflater
 * and the fragment-scoped view model. Once the activity is created, it records a tracking event
 * and attaches the button listener.
 */
package co.meldelia.presentation.permission.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import co.meldelia.presentation.common.BaseFragment
import co.meldelia.presentation.databinding.FragmentLocationPermissionBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocationPermissionFragment : Hilt_LocationPermissionFragment<LocationPermissionViewModel, FragmentLocationPermissionBinding>() {

    override val bindingInflater: (LayoutInflater) -> FragmentLocationPermissionBinding =
        FragmentLocationPermissionBinding::inflate

    /**
     * Created lazily and scoped to this fragment.
     */
    override val viewModel by viewModels<LocationPermissionViewModel>()

    /**
     * This runs after the view exists and again whenever the view is recreated, so the
     * primer-viewed event can be logged more than once.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.legacyTrackingService.trackLocationPrimerViewed()
        binding.btnEnableLocation.setOnClickListener(FragmentClickListener(1, this))
    }
}
