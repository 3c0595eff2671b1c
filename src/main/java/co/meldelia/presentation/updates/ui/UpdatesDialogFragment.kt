/*
 * Shows a dialog with the app's dialog theme that the user cannot cancel. onCreateView inflates
 * the view binding and keeps it, then onViewCreated wires the get-started button, whose tap
 * dismisses the dialog.
 */
package co.meldelia.presentation.updates.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import co.meldelia.driversapp.R
import co.meldelia.presentation.databinding.FragmentUpdatesBinding

class UpdatesDialogFragment : DialogFragment() {
    private var binding: FragmentUpdatesBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // This blocks dismissal by back press or an outside tap, so the button's dismiss() call is
        // how the user closes the dialog.
        isCancelable = false
        binding = FragmentUpdatesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListenerBindings();
    }

    /**
     * This must run after onCreateView, because binding!! throws if the binding was never
     * inflated.
     */
    private fun setupListenerBindings() {
        binding!!.apply {
            btnGetStarted.setOnClickListener {

                dismiss()
            }
        }
    }

    companion object
}
