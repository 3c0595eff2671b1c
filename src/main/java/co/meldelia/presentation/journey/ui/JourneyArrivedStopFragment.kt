/*
 * Runs the screen for a vehicle stopped at a stop. It shows passenger counts and a countdown, a
 * scanner-mode toggle, and continue and refresh buttons. The view model owns the counts, timer,
 * scanner mode and continue logic; the fragment renders its LiveData and flow and forwards clicks
 * to it. On resume the camera permission goes to the view model, whose scanner-mode event then
 * restyles the toggle. When the view model reports the vehicle is no longer at the stop, the
 * screen navigates up, and a blocked continue returns as a popup whose confirmation calls continue
 * again with confirmed set.
 */
package co.meldelia.presentation.journey.ui

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import co.meldelia.core.usecase.CheckCameraPermissionUseCase
import co.meldelia.driversapp.R
import co.meldelia.presentation.databinding.FragmentJourneyArrivedStopFragmentBinding
import co.meldelia.presentation.journey.ui.JourneyArrivedStopViewModel.ScannerMode

import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showDrawable
import com.github.razir.progressbutton.showProgress

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi

@AndroidEntryPoint
@ExperimentalCoroutinesApi
class JourneyArrivedStopFragment :
    Hilt_JourneyArrivedStopFragment<JourneyArrivedStopViewModel, FragmentJourneyArrivedStopFragmentBinding>(
        R.layout.fragment_journey_arrived_stop_fragment
    ) {

    private val navArgs: JourneyArrivedStopFragmentArgs by navArgs()
    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * while the fragment stays on the back stack.
     */
    override val viewModel: JourneyArrivedStopViewModel by viewModels()

    override val bindingInflater: (LayoutInflater) -> FragmentJourneyArrivedStopFragmentBinding =
        FragmentJourneyArrivedStopFragmentBinding::inflate

    /**
     * Hilt injects this before onAttach finishes, so it is set by the time onResume reads it.
     */
    @Inject
    lateinit var checkCameraPermissionUseCase: CheckCameraPermissionUseCase

    fun hasToolbar(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the refresh button to the lifecycle before any showProgress call, then starts in
        // the idle state: refresh icon shown, other buttons enabled.
        bindProgressButton(binding.btnRefresh)
        showProgress(isLoading = false)
    }

    /**
     * Swaps the refresh button between a black spinner while loading and the refresh icon while
     * idle, and disables continue and the scan toggle while loading.
     */
    fun showProgress(isLoading: Boolean) {
        setContentEnabled(!isLoading)
        if (isLoading) {
            binding.btnRefresh.apply {
                // Clears any spinner or drawable already showing so the two states never stack on
                // the button.
                hideProgress()
                showProgress {
                    progressColor = Color.BLACK
                    gravity = 2
                    // For example, at density 2.0 this gives a 12 px radius; dpToPx drops
                    // fractional pixels.
                    progressRadiusPx = dpToPx(6)
                }
            }
        } else {
            binding.btnRefresh.apply {
                hideProgress()
                showDrawable(
                    drawable = this@JourneyArrivedStopFragment.resources.getDrawable(R.drawable.ic_refresh)
                        .apply { setBounds(0, 0, dpToPx(16), dpToPx(16)) }
                ) {
                    gravity = 2
                }
            }
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so it stops when the view is destroyed and is added
     * again for a new view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.apply {
            // False means the vehicle has left the stop, so this screen is popped off the
            // navigation stack.
            atStopLiveData.observe(viewLifecycleOwner) { atStop ->
                if (!atStop) findNavController().navigateUp()
            }
            timerLiveData.observe(viewLifecycleOwner) { timer ->
                binding.apply {
                    tvTimer.text = timer
                    // prependIndent adds the prefix to each line, so a one-line timer "04:59"
                    // shows as "Stop ends in:04:59", with no space.
                    tvTimerTitle.text = timer.prependIndent("Stop ends in:")
                }
            }
            // asLiveData collects the flow only while the view is at least started, and each state
            // rewrites all three counters.
            stateFlow.asLiveData().observe(viewLifecycleOwner) { state ->
                binding.apply {
                    tvBoarded.text = state.passengersBoarded.toString()
                    tvGettingOff.text = state.passengersGettingOff.toString()
                    tvMaxBoardedAtStop.text = state.totalPassengersBoarding.toString()
                }
            }

            binding.btnContinue.setOnClickListener {
                onContinueClicked()
            }

            binding.btnRefresh.setOnClickListener {
                onRefreshClicked()
            }

            binding.btnScanToggle.apply {
                setOnClickListener {
                    onToggle()
                }
            }

            // distinctUntilChanged drops a mode equal to the last one, so setting the same mode
            // again in onResume does not restyle the button.
            scannerModeEvent.distinctUntilChanged().observe(viewLifecycleOwner) { scannerMode ->
                binding.btnScanToggle.apply {
                    when (scannerMode) {
                        is ScannerMode.List -> {
                            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.cyan))
                            setIconResource(R.drawable.ic_machine)
                            iconTint = ContextCompat.getColorStateList(requireContext(), R.color.dark_gray)
                            setIconTintResource(R.color.dark_gray)
                        }

                        is ScannerMode.Permission -> {
                            // Permission only changes the icon tint; the background and icon stay
                            // as the previous mode left them.
                            setIconTintResource(R.color.dark_gray)
                            setOnClickListener {
                                onToggle()
                            }
                        }

                        is ScannerMode.Scan -> {
                            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
                            iconTint = ContextCompat.getColorStateList(requireContext(), R.color.purple)
                            setIconResource(R.drawable.ic_camera_question)
                        }
                    }
                }
            }
            // Each emitted popup builds and shows a new dialog.
            confirmationPopupEvent.observe(viewLifecycleOwner) { popup ->
                makeConfirmationDidalog(popup)?.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The scanner mode depends on the camera permission, which may have changed while paused.
        viewModel.setInitialScannerMode(
            cameraPermission = checkCameraPermissionUseCase.execute(requireContext())
        )
    }

    // Enables the buttons while no refresh is running.
    private fun setContentEnabled(enabled: Boolean) {
        // btnRefresh is not touched here; only its progress state changes while loading.
        binding.btnContinue.isEnabled = enabled
        binding.btnScanToggle.isEnabled = enabled
    }

    /**
     * Returns null when the fragment has no activity. The caller's ?.show() then does nothing.
     * Confirming continues from the stop without the checks.
     */
    private fun makeConfirmationDidalog(popup: JourneyArrivedStopViewModel.ConfirmationPopup) = activity?.let {
        AlertDialog.Builder(it).apply {
            setMessage(
                when (popup) {
                    // The when covers the three popup types; RidersNotBoarded formats its count
                    // into the message.
                    JourneyArrivedStopViewModel.ConfirmationPopup.MinorsNotComplete ->
                        getString(R.string.dialog_minors_not_checked_text)
                    JourneyArrivedStopViewModel.ConfirmationPopup.SafeguardingAllNotComplete ->
                        getString(R.string.dialog_special_attention_not_checked_text)
                    is JourneyArrivedStopViewModel.ConfirmationPopup.RidersNotBoarded ->
                        getString(R.string.dialog_riders_not_boarded_text, popup.numRidersNotBoarded)
                }
            )
            setCancelable(true)
            // Cancel, back-press and outside taps close the dialog without calling the view model,
            // so continue does not run unless confirmed.
            setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            setPositiveButton(getString(R.string.continue_anyway)) { _, _ -> viewModel.onContinueClicked(confirmed = true) }
        }.create()
    }
}

// Converts density-independent pixels to pixels.
private fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
