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
    override val viewModel: JourneyArrivedStopViewModel by viewModels()

    override val bindingInflater: (LayoutInflater) -> FragmentJourneyArrivedStopFragmentBinding =
        FragmentJourneyArrivedStopFragmentBinding::inflate

    @Inject
    lateinit var checkCameraPermissionUseCase: CheckCameraPermissionUseCase

    fun hasToolbar(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must happen before the first showProgress or showDrawable call on this button
        // below.
        bindProgressButton(binding.btnRefresh)
        // Start in the idle state, so the refresh icon shows and the content is enabled before any
        // loading.
        showProgress(isLoading = false)
    }

    /**
     * While loading, content is disabled and the refresh button shows a black spinner. When idle,
     * it shows a 16dp refresh icon. Both branches clear the button's current spinner or drawable
     * first.
     */
    fun showProgress(isLoading: Boolean) {
        setContentEnabled(!isLoading)
        if (isLoading) {
            binding.btnRefresh.apply {
                hideProgress()
                showProgress {
                    progressColor = Color.BLACK
                    gravity = 2
                    progressRadiusPx = dpToPx(6)
                }
            }
        } else {
            binding.btnRefresh.apply {
                hideProgress()
                // The drawable needs explicit bounds. For example, at density 2.0 it is 32 by 32
                // px.
                showDrawable(
                    drawable = this@JourneyArrivedStopFragment.resources.getDrawable(R.drawable.ic_refresh)
                        .apply { setBounds(0, 0, dpToPx(16), dpToPx(16)) }
                ) {
                    gravity = 2
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.apply {
            // Leaving the stop pops this screen.
            atStopLiveData.observe(viewLifecycleOwner) { atStop ->
                if (!atStop) findNavController().navigateUp()
            }
            timerLiveData.observe(viewLifecycleOwner) { timer ->
                binding.apply {
                    tvTimer.text = timer
                    // The prefix is prepended to each line of the timer text with no separator, so
                    // "02:30" becomes "Stop ends in:02:30".
                    tvTimerTitle.text = timer.prependIndent("Stop ends in:")
                }
            }
            stateFlow.asLiveData().observe(viewLifecycleOwner) { state ->
                binding.apply {
                    tvBoarded.text = state.passengersBoarded.toString()
                    tvGettingOff.text = state.passengersGettingOff.toString()
                    tvMaxBoardedAtStop.text = state.maxBoardings.toString()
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

            // onResume sets the initial mode each time. Filtering repeats means an unchanged mode
            // does not restyle the button.
            scannerModeEvent.distinctUntilChanged().observe(viewLifecycleOwner) { scannerMode ->
                binding.btnScanToggle.apply {
                    when (scannerMode) {
                        is ScannerMode.Manual -> {
                            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), co.meldelia.presentation.R.color.cyan))
                            setIconResource(R.drawable.ic_machine)
                            iconTint = ContextCompat.getColorStateList(requireContext(), co.meldelia.presentation.R.color.dark_gray)
                            setIconTintResource(co.meldelia.presentation.R.color.dark_gray)
                        }

                        is ScannerMode.Permission -> {
                            setIconTintResource(co.meldelia.presentation.R.color.dark_gray)
                            setOnClickListener {
                                onToggle()
                            }
                        }

                        is ScannerMode.Camera -> {
                            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), co.meldelia.presentation.R.color.white))
                            iconTint = ContextCompat.getColorStateList(requireContext(), co.meldelia.presentation.R.color.purple)
                            setIconResource(R.drawable.ic_camera_question)
                        }
                    }
                }
            }
            // The dialog is shown only when a last scanned QR and stop pair exists. If it is null,
            // the event is ignored.
            confirmationPopupEvent.observe(viewLifecycleOwner) { accurancyLevel ->
                makeConfirmationDidalog(viewModel.lastScannedQrAndStopName ?: return@observe, accurancyLevel)?.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The scanner mode depends on the camera permission, which may have changed while paused.
        viewModel.setInitialScannerMode(
            cameraPermission = checkCameraPermissionUseCase.execute()
        )
    }

    /**
     * Returns null when the fragment has no activity. The caller's ?.show() then does nothing.
     */
    private fun makeConfirmationDidalog(qrAndStopName: Pair<String?, String?>, accurancyLevel: AccurancyLevel) = activity?.let {
        AlertDialog.Builder(it).apply {
            // For CORRECT the title text is empty, so prependIndent leaves only the prefix as the
            // title.
            setTitle(
                when (accurancyLevel) {
                    AccurancyLevel.INVALID -> getString(R.string.title_invalid_qr_code)
                    AccurancyLevel.IMPROPER -> getString(R.string.title_improper_qr_code)
                    AccurancyLevel.VALID -> getString(R.string.title_almost_qr_code)
                    AccurancyLevel.CORRECT -> ""
                }.prependIndent("The QR code you scanned is")
            )
            setMessage(
                when (accurancyLevel) {
                    AccurancyLevel.INVALID -> getString(R.string.body_qr_invalid_code)
                    AccurancyLevel.IMPROPER -> getString(R.string.body_qr_improper_code)
                    AccurancyLevel.VALID -> getString(R.string.body_qr_almost_code)
                    AccurancyLevel.CORRECT -> getString(R.string.body_qr_correct_code).prependIndent("Are you sure you want to add 1 passenger to ${qrAndStopName.second}?")
                }
            )
            // Dismissing with back or an outside tap calls neither cancel nor confirm.
            setCancelable(true)
            // Only CORRECT gets a cancel button. Other levels offer just the rescan action.
            if (accurancyLevel == AccurancyLevel.CORRECT) setNegativeButton(
                getString(R.string.cancel)
            ) { _, _ -> viewModel.cancel() }
            // Every level confirms the scanned QR through the positive button, whether it is
            // labelled yes or rescan.
            setPositiveButton(
                when (accurancyLevel) {
                    AccurancyLevel.CORRECT -> getString(R.string.yes)
                    else -> getString(R.string.rescan)
                }
            ) { _, _ -> viewModel.confirm(qrAndStopName.first) }
        }.create()
    }
}

// Converts density-independent pixels to pixels.
private fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
