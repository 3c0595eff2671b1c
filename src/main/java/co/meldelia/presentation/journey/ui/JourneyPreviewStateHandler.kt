/*
 * Updates a journey preview screen from values passed to a one-argument function, with `kind`
 * choosing the branch. With kind 0 the value must be a `JourneyState.NotStarted`. From it the
 * handler fills the stop list, the Compose map, the service type header, the stop-journey click
 * action, the forced-disembark card and the driver break container. With any other kind the value
 * must be `Unit`, and a dialog about starting too early is shown. Every view access goes back
 * through the fragment's binding.
 */
package co.meldelia.presentation.journey.ui

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import co.meldelia.core.model.JobType
import co.meldelia.core.model.JourneyState
import co.meldelia.driversapp.Extenstions.toDateTimeString
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.databinding.FragmentJourneyPreviewBinding
import co.meldelia.presentation.extension.setViewVisible
import co.meldelia.presentation.journey.ui.trippreview.PreviewMap
import timber.log.Timber

/**
 * `kind` is fixed at construction. 0 selects the not-started state branch of `invoke`, and every
 * other value selects the too-early dialog branch.
 */
class JourneyPreviewStateHandler(
    val fragment: JourneyPreviewFragment,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * This getter re-reads the binding from the fragment on each access, so the handler keeps no
     * binding of its own and always uses the fragment's current one.
     */
    private val binding: FragmentJourneyPreviewBinding
        get() = fragment.binding

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // This cast is unchecked: with kind 0, any value that is not a `NotStarted` state
                // throws `ClassCastException` here.
                val state = p1 as JourneyState.NotStarted
                Timber.d("OnNewState: ${state.stops}")

                // UTS journeys only list the stops of the first loop
                val filteredStops = if (state.isUts) {
                    // For example, stops with loopIndex 0, 0, 1 and 1 keep only the first two.
                    // Non-UTS journeys keep every stop.
                    state.stops.filter { it.loopIndex == 0 }
                } else {
                    state.stops
                }

                fragment.stopAdapter.submitStopsList(
                    stops = filteredStops,
                    isUts = state.isUts,
                    endTime = state.journeyEndTime?.toDateTimeString(fragment.requireContext()).orEmpty()
                )

                // The map gets `state.stops`, not `filteredStops`, so a UTS journey's map still
                // shows stops from every loop.
                binding.composeContent.setContent {
                    OnNewStateContent(state)
                }

                // This `when` is used as an expression over `JobType` with no `else`, so a new job
                // type will not compile until it gets its own icon, title and description.
                val (imageRes, title, description) = when (state.jobType) {
                    JobType.JustBoard -> Triple(
                        R.drawable.ic_type_count,
                        fragment.getString(R.string.service_type_header_count_title),
                        fragment.getString(R.string.service_type_header_count_text),
                    )

                    JobType.ScanToBoard -> Triple(
                        R.drawable.ic_type_scantoboard,
                        fragment.getString(R.string.service_type_header_scan_to_board_title),
                        fragment.getString(R.string.service_type_header_scan_to_board_text),
                    )

                    JobType.Booked -> Triple(
                        R.drawable.ic_booked_small,
                        fragment.getString(R.string.service_type_header_scan_title),
                        fragment.getString(R.string.service_type_header_scan_text),
                    )
                }

                binding.serviceTypeIcon.setImageResource(imageRes)
                binding.serviceTypeTitle.text = title
                binding.serviceTypeDescription.text = description

                // The listener captures `jobType` and `driverId` from this state. Each later state
                // sets a new listener in its place.
                binding.stopJourneyButton.setOnClickListener(
                    JourneyClickListener(
                        fragment,
                        state.jobType,
                        state.driverId
                    )
                )

                // Only visibility follows `forceDisembark`. The card's texts below are set for
                // every state, so they are ready whenever the card shows.
                binding.layoutForcedDisembark.setViewVisible(state.forceDisembark)
                val (forceDisembarkTitleText, forceDisembarkDescriptionText) = when (state.jobType) {
                    JobType.JustBoard -> fragment.getString(R.string.forced_disembark_title_count) to
                            fragment.getString(R.string.forced_disembark_text_count)

                    // Scan-to-board and booked journeys share the scan wording. Only `JustBoard`
                    // gets the count wording.
                    JobType.ScanToBoard, JobType.Booked -> fragment.getString(R.string.forced_disembark_title_scan) to
                            fragment.getString(R.string.forced_disembark_text_scan)
                }

                binding.forceDisembarkCardViewTitle.text = forceDisembarkTitleText
                binding.forceDisembarkCardViewDescription.text = forceDisembarkDescriptionText

                binding.driverBreakContainer.setContent {
                    OnNewStateContent2(state = state)
                }
            }

            else -> {
                // This line only checks the value's type: anything other than `Unit` throws
                // `ClassCastException`.
                p1 as Unit

                // Each call builds and shows a new dialog from the fragment's context.
                val dialog = AlertDialog.Builder(fragment.requireContext())
                dialog.setTitle(R.string.dialog_too_early_to_start_title)
                dialog.setMessage(R.string.dialog_too_early_to_start_text)
                // The empty lambda means the positive button does nothing beyond closing the
                // dialog.
                dialog.setPositiveButton(R.string.dialog_too_early_to_start_button) { _, _ -> }
                dialog.create().show()
            }
        }
    }
}

/**
 * Draws the map from every stop of the state, inside `applyTheme` called with false.
 */
@Composable
private fun OnNewStateContent(state: JourneyState.NotStarted) {
    applyTheme(false) {
        PreviewMap(stops = state.stops)
    }
}

// The special-attention section stands once, in specialAttentionView, drawn by JourneyPreviewFragment.onNewState.
@Composable
private fun OnNewStateContent2(state: JourneyState.NotStarted) {
}
