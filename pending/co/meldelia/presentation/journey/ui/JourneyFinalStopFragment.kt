package co.meldelia.presentation.journey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.meldelia.driversapp.R
import co.meldelia.presentation.BuildConfig
import co.meldelia.presentation.databinding.FragmentFinalStopBinding
import co.meldelia.presentation.extension.show
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class JourneyFinalStopFragment :
    BaseJourneySafeguardingFragment<JourneyFinalStopViewModel, FragmentFinalStopBinding>(
        R.layout.fragment_final_stop
    ) {

//region variables...

    override val bindingInflater: (LayoutInflater) -> FragmentFinalStopBinding =
        FragmentFinalStopBinding::inflate
    override val viewModel: JourneyFinalStopViewModel by viewModels()
    private val args by navArgs<JourneyArrivedStopFragmentArgs>()

//endregion variables...

//region override fun...

    override fun shouldShowBackButton(): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // trySend never suspends; if the channel is full or closed it returns a failed result
        // instead of throwing, and the id is then not delivered.
        viewModel.jobIdChannel.trySend(args.journeyVehicleId)

        // Observers are bound to viewLifecycleOwner, so updates stop once the view is destroyed
        // and never touch a released binding.
        viewModel.stopName.observe(viewLifecycleOwner, ::setUpStopName)

        viewModel.passengersGettingOff.observe(viewLifecycleOwner, ::setUpPassengersText)

        // The text changes with the safeguarding state, and the inactive secondary text contains
        // <b> markup.
        viewModel.safeguardingState.observe(viewLifecycleOwner) { state ->
            setSafeguardingUi(
                container = binding.safeguardingBanner,
                state = state,
                activePrimary = "Safeguarding is ON",
                activeSecondary = "Ending journey and keeping safeguarding details.",
                inactivePrimary = "Do not share safeguarding details with anyone other than the police.",
                inactiveSecondary = "Contact your control room or Safer Transport on <b>0800 000 0000</b>.",
                enableAvatar = true
            )
        }

        // Wire up buttons
        binding.btnCompleteJob.setOnClickListener {
            // Completion calls the nav controller directly, while report issues goes through the
            // base class navigate helper.
            findNavController().navigate(
                JourneyFinalStopFragmentDirections.navigateToJourneyCompleted()
            )
        }
        binding.btnReportIssues.setOnClickListener {
            navigate(JourneyFinalStopFragmentDirections.navigateToReportIssue())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hotline section follows the build-time HOTLINE_ENABLED flag, so its visibility
        // cannot change at runtime.
        binding.hotlineLayout.show(BuildConfig.HOTLINE_ENABLED)
    }
//endregion override fun...

//region private fun...

    private fun setUpStopName(stopName: String) {
        binding.tvFinalStopName.text = stopName
    }

    private fun setUpPassengersText(passengersText: String) {
        binding.tvOffboardingPassengers.text = passengersText
    }

//endregion private fun...
}
