/*
 * Shows a preview of a journey before it starts and wires the screen's views to
 * JourneyPreviewViewModel. onViewCreated sets up the stop list and app bar, then onActivityCreated
 * starts the journey flow: it selects the job, emits the journeyVehicleId from the navigation args
 * into the view model, and subscribes to its flows and LiveData. State updates redraw the map and
 * the special-attention section, and service-type actions open the info screen. Back presses are
 * intercepted so a close is tracked before popping.
 */
package co.meldelia.presentation.journey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.Modifier
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import co.meldelia.core.model.JourneyState
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.databinding.FragmentJourneyPreviewBinding
import co.meldelia.presentation.destinations.ServiceTypeInfoScreenDestination
import co.meldelia.presentation.journey.ui.trippreview.NfcInfo
import co.meldelia.presentation.journey.ui.trippreview.PreviewMap
import co.meldelia.presentation.journey.ui.trippreview.SpecialAttentionSection
import co.meldelia.presentation.journey.ui.trippreview.StopAdapter
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class JourneyPreviewFragment :
    Hilt_JourneyPreviewFragment<JourneyPreviewViewModel, FragmentJourneyPreviewBinding>() {

    override val bindingInflater: (LayoutInflater) -> FragmentJourneyPreviewBinding =
        FragmentJourneyPreviewBinding::inflate

    override val viewModel by viewModels<JourneyPreviewViewModel>()

    internal val args by navArgs<JourneyPreviewFragmentArgs>()

    internal lateinit var stopAdapter: StopAdapter

    /**
     * Fragments call this after onViewCreated, so binding and stopAdapter are already set when the
     * code below touches them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Tracking runs before the pop, so the close is recorded while args and the
                    // view model are still reachable.
                    viewModel.legacyTrackingService.trackClosePreview(args.journeyVehicleId)
                    viewModel.appNavStream.popBackStack()
                }
            }
        )
        // Collection runs on the view's lifecycle, and is paused while
        // the view is below STARTED. Only Show navigates; other actions are ignored.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.serviceTypeFlow.collect { action ->
                when (action) {
                    is JourneyPreviewViewModel.ServiceTypeInfo.Show -> {
                        // Navigation to the info screen goes through secondaryNavigationStream,
                        // while back navigation uses the view model's appNavStream.
                        secondaryNavigationStream.navigate(
                            ServiceTypeInfoScreenDestination.directionFor(
                                jobType = action.jobType,
                                driverId = action.driverId
                            )
                        )
                    }
                    else -> {}
                }
            }
        }

        viewModel.run {

            // The job is selected before the id is emitted, so the selection is in place by the
            // time emission starts the journey.
            jobRepository.selectJob(args.journeyVehicleId)

            Timber.d("#UTS emit journeyVehicleId to start the journey")
            // tryEmit does not suspend, which allows calling it here outside a coroutine.
            stateFlow.tryEmit(args.journeyVehicleId)
        }

        // One listener instance holds both the view model and this fragment for the submit button.
        val onJourneyClickHandler = JourneyClickListener(viewModel, this)

        binding.apply {
            qaJobPreviewSubmitButton.setOnClickListener(onJourneyClickHandler)
            nfcInfo.apply {
                // NfcInfo is a composable rendered inside the binding's compose view.
                setContent {
                    NfcInfo()
                }
            }
        }

        viewModel.apply {
            // Two observers are registered on serviceTypeLiveData, and each receives every state
            // in registration order: this one first, then the handler built below.
            serviceTypeLiveData.observe(viewLifecycleOwner) { state ->
                onNewState(state)
            }
            // The handler gets the fragment and the integer 0; the tooEarlyHandler below gets 1.
            val stateHandler = JourneyPreviewStateHandler(this@JourneyPreviewFragment, 0)
            serviceTypeLiveData.observe(viewLifecycleOwner) { stateHandler(it) }
            // SingleLiveEvent hands each event to the observer once, even when it re-attaches
            // after the view is recreated.
            val tooEarlyHandler = JourneyPreviewStateHandler(this@JourneyPreviewFragment, 1)
            startEvent.observe(viewLifecycleOwner) { tooEarlyHandler(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is created on each view creation and attached to recyclerStops at the end
        // of this method.
        stopAdapter = StopAdapter(requireContext())
        // The app bar must not be draggable by touches on the app bar itself
        val behavior = AppBarLayout.Behavior().apply {
            setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout) = false
            })
        }
        (binding.appbarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        binding.recyclerStops.adapter = stopAdapter
    }

    private fun onNewState(state: JourneyState) {
        // States other than NotStarted leave the map and the special-attention content as they
        // were.
        if (state is JourneyState.NotStarted) {
            binding.map.setContent {
                applyTheme(false) {
                    PreviewMap(stops = state.stops)
                }
            }
            binding.specialAttentionView.setContent {
                // When the flag is false the composable emits nothing, so the view shows empty.
                if (state.hasSpecialAttentionSection) {
                    SpecialAttentionSection(
                        modifier = Modifier,
                        items = state.specialAttentionTags
                    )
                }
            }
        }
    }
}
