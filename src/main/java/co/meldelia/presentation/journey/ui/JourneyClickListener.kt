/*
 * Handles clicks on the journey preview screen, and the constructor used decides what a click
 * does. The first constructor makes a click start the journey through the view model. The second
 * makes a click open service type info for a job type and an optional driver.
 */
package co.meldelia.presentation.journey.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import co.meldelia.core.model.JobType
import co.meldelia.presentation.destinations.ServiceTypeInfoScreenDestination
import kotlinx.coroutines.launch

class JourneyClickListener : View.OnClickListener {

    val eventId: Int
    /**
     * Holds the view model when eventId is 0 and the JobType when it is 1, and onClick casts it to
     * match.
     */
    val target: Any
    val fragment: JourneyPreviewFragment
    val driverId: String?

    constructor(journeyPreviewViewModel: JourneyPreviewViewModel, journeyPreviewFragment: JourneyPreviewFragment) {
        eventId = 0
        target = journeyPreviewViewModel
        fragment = journeyPreviewFragment
        driverId = null
    }

    constructor(journeyPreviewFragment: JourneyPreviewFragment, jobType: JobType, driverId: String?) {
        eventId = 1
        target = jobType
        fragment = journeyPreviewFragment
        this.driverId = driverId
    }

    override fun onClick(view: View) {
        when (eventId) {
            0 -> {
                val viewModel = target as JourneyPreviewViewModel
                // This runs in the view's lifecycle scope, so the start call is cancelled if the
                // view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.onStartJourneyClicked(fragment.args.journeyVehicleId)
                }
            }
            1 -> {
                fragment.secondaryNavigationStream.navigate(
                        ServiceTypeInfoScreenDestination.directionFor(target as JobType, driverId),
                        null
                )
            }
        }
    }
}
