/*
 * Shows a full-screen dialog whose button sends the user to the camera destination. Navigation
 * also clears the location permission entry from the back stack. The view binding is created in
 * onCreateView and read in onResume, and the fragment lifecycle runs those in that order, so the
 * non-null assertion holds.
 */
package co.meldelia.presentation.permission.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.meldelia.driversapp.R
import co.meldelia.presentation.databinding.FragmentCameraPermissionBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CameraPermissionFragment : Hilt_CameraPermissionFragment() {

    private var binding: FragmentCameraPermissionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen dialog theme must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCameraPermissionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireDialog throws if there is no dialog, so this relies on the fragment being shown
        // as a dialog.
        requireDialog().window?.setWindowAnimations(android.R.style.Animation_Dialog)
    }

    override fun onResume() {
        super.onResume()

        // The listener is set again on every resume, and each new one replaces the last.
        binding!!.btnEnableLocation.setOnClickListener {
            findNavController().navigate(
                R.id.action_cameraPermission_to_camera,
                null,
                navOptions {
                    // The inclusive pop removes the location permission entry and everything above
                    // it, and only then is the camera pushed.
                    popUpTo(R.id.locationPermission) {
                        inclusive = true
                    }
                }
            )
        }
    }
}
