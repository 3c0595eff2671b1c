/*
 * Shows the next stop in a Compose column. The view model's tempState is converted to a Flow and
 * collected as Compose state, and it supplies the stop name. Both buttons only forward to the view
 * model. onCreateView passes the incoming id to the view model before building the UI.
 * onViewCreated watches arrivedEvent and raises an alert dialog on each emission.
 */
package co.meldelia.presentation.journey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.MeldeliaTheme
import co.meldelia.presentation.common.TitleTextStyle
import co.meldelia.presentation.databinding.FragmentJourneyNextStopBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Going to the next stop: its name, directions, and the arrived action. The journey vehicle id
 * comes in the "journeyVehicleId" argument.
 */
@AndroidEntryPoint
class JourneyNextStopFragment :
    Hilt_JourneyNextStopFragment<JourneyNextStopViewModel, FragmentJourneyNextStopBinding>(0) {

    override val viewModel: JourneyNextStopViewModel by viewModels()
    override val bindingInflater: (LayoutInflater) -> FragmentJourneyNextStopBinding =
        { FragmentJourneyNextStopBinding() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setJobId is called only when the argument is present, and before the UI exists, so the
        // id is set before any state is collected.
        arguments?.getString("journeyVehicleId")?.let(viewModel::setJobId)
        return ComposeView(requireContext()).apply {
            setContent {
                MeldeliaTheme {
                    // tempState is LiveData turned into a Flow. The initial null means the first
                    // frame, and any frame before a value arrives, shows an empty stop name.
                    val state = viewModel.tempState.asFlow().collectAsState(initial = null)
                    Column(
                        modifier = Modifier.fillMaxSize().padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(text = stringResource(R.string.next_stop_title))
                        // A null state or a null next stop both give an empty string.
                        Text(text = state.value?.nextStop?.name.orEmpty(), style = TitleTextStyle)
                        Button(onClick = { viewModel.onDirectionsClicked() }) { Text("Directions") }
                        Button(onClick = { viewModel.onArrivedClicked() }) { Text(stringResource(R.string.arrived_stop_title)) }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, so it is removed when the view is destroyed
        // and added again with each new view. Every emission shows a fresh dialog whatever its
        // value, and the positive button has no listener, so it only dismisses.
        viewModel.arrivedEvent.observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_too_early_to_arrive_title)
                .setMessage(R.string.dialog_too_early_to_arrive_text)
                .setPositiveButton(R.string.dialog_too_early_to_start_button, null)
                .show()
        }
    }
}
