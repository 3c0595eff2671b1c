/*
 * Shows the final stop of a journey and lets the driver complete the job or report an issue. It
 * passes the journey vehicle id from the navigation arguments to the view model. It then observes
 * the view model's stop name, passengers getting off and safeguarding state, and writes each into
 * the bound views. The safeguarding banner is a ComposeView whose content is rebuilt on every
 * state emission. Job completion goes through the view model, while reporting issues navigates
 * straight from the click listener.
 */
package co.meldelia.presentation.journey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.text.style.StyleSpan
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.meldelia.core.model.SafeguardingState
import co.meldelia.driversapp.R
import co.meldelia.presentation.BuildConfig
import co.meldelia.presentation.databinding.FragmentFinalStopBinding
import co.meldelia.presentation.extension.setViewVisible
import co.meldelia.presentation.journey.ui.journeyarrived.JourneyArrivedStopFragmentArgs
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class JourneyFinalStopFragment :
    Hilt_JourneyFinalStopFragment<JourneyFinalStopViewModel, FragmentFinalStopBinding>(
        R.layout.fragment_final_stop
    ) {

//region variables...

    override val bindingInflater: (LayoutInflater) -> FragmentFinalStopBinding =
        FragmentFinalStopBinding::inflate
    /**
     * Scoped to this fragment through viewModels(), so it is shared by every observer below and
     * outlives configuration changes.
     */
    override val viewModel: JourneyFinalStopViewModel by viewModels()
    /**
     * Read lazily from the fragment's arguments bundle on first access, which happens when the id
     * is sent to the view model.
     */
    private val args by navArgs<JourneyArrivedStopFragmentArgs>()

//endregion variables...

//region override fun...

    fun shouldShowBackButton(): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // tryEmit never suspends; the latest id replaces any earlier one.
        viewModel.jobIdChannel.tryEmit(args.journeyVehicleId)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never written after that.
        viewModel.stopName.observe(viewLifecycleOwner, ::setUpStopName)

        viewModel.passengersGettingOff.observe(viewLifecycleOwner, ::setUpPassengersText)

        // Each emission rebuilds the banner's Compose content with texts chosen by the new state.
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
            // Completion goes through the view model, which ends the job and then opens upcoming
            // jobs; report issues calls the nav controller directly.
            viewModel.onCompleteJobClicked()
        }
        binding.btnReportIssues.setOnClickListener {
            // Uses a generated direction, so the report issue destination must be reachable from
            // this fragment's graph node.
            findNavController().navigate(JourneyFinalStopFragmentDirections.navigateToReportIssue())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hotline visibility depends only on a build flag, not on view model data.
        binding.hotlineLayout.setViewVisible(BuildConfig.HOTLINE_ENABLED)
    }
//endregion override fun...

//region private fun...

    private fun setUpStopName(stopName: String) {
        binding.tvFinalStopName.text = stopName
    }

    private fun setUpPassengersText(passengersGettingOff: JourneyFinalStopViewModel.PassengerGettingOff) {
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 1 selects the singular string.
        binding.tvOffboardingPassengers.text =
            resources.getQuantityString(R.plurals.passengers, passengersGettingOff.count, passengersGettingOff.count)
        // The text is set even when hidden; only the visible flag decides whether it shows.
        binding.tvOffboardingPassengers.setViewVisible(passengersGettingOff.visible)
    }

    /**
     * Safeguarding All or JUNIORS shows the active texts, None the inactive ones; the secondary
     * text may hold <b> markup.
     */
    private fun setSafeguardingUi(
        container: ComposeView,
        state: SafeguardingState,
        activePrimary: String,
        activeSecondary: String,
        inactivePrimary: String,
        inactiveSecondary: String,
        enableAvatar: Boolean
    ) {
        // Any state other than None counts as active.
        val active = state !is SafeguardingState.None
        // Parsed before composition, so the HTML is read once per state rather than on every
        // recomposition.
        val secondary = HtmlCompat.fromHtml(if (active) activeSecondary else inactiveSecondary, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Replaces any earlier composition in the container, so repeated states do not stack
        // banners.
        container.setContent {
            Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                if (enableAvatar) {
                    // A null content description marks the icon as decorative for accessibility
                    // services.
                    Icon(painter = painterResource(id = R.drawable.ic_verifieduser), contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp))
                }
                Column {
                    Text(text = if (active) activePrimary else inactivePrimary, fontWeight = FontWeight.Bold)
                    Text(text = buildAnnotatedString {
                        // toString drops every span, so the loop below copies the spans back onto
                        // the plain text.
                        append(secondary.toString())
                        // Only StyleSpan spans are copied, each as bold, and all other span types
                        // are dropped. For example, "a <b>b</b>" gives the text "a b" with bold
                        // over indices 2 to 3.
                        secondary.getSpans(0, secondary.length, StyleSpan::class.java).forEach {
                            addStyle(SpanStyle(fontWeight = FontWeight.Bold), secondary.getSpanStart(it), secondary.getSpanEnd(it))
                        }
                    })
                }
            }
        }
    }

//endregion private fun...
}
