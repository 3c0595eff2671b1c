package co.meldelia.presentation.journey.ui

import android.view.View
import co.meldelia.core.model.JobType
import co.meldelia.presentation.destinations.ServiceTypeInfoScreenDestination

/**
 * eventId picks the action: 0 starts the journey and 1 opens service type info. target must be the
 * view model for 0 and the JobType for 1, as each constructor pairs them.
 */
class JourneyClickListener : View.OnClickListener {

    val eventId: Int
    val target: Any
    val fragment: JourneyPreviewFragment

    constructor(journeyPreviewViewModel: JourneyPreviewViewModel, journeyPreviewFragment: JourneyPreviewFragment) {
        eventId = 0
        target = journeyPreviewViewModel
        fragment = journeyPreviewFragment
    }

    constructor(journeyPreviewFragment: JourneyPreviewFragment, jobType: JobType) {
        eventId = 1
        target = jobType
        fragment = journeyPreviewFragment
    }

    override fun onClick(view: View) {
        when (eventId) {
            0 -> {
                val viewModel = target as JourneyPreviewViewModel
                viewModel.onStartJourneyClicked(
                        fragment.navArgsDelegate.getValue().journeyVehicleId
                )
            }
            1 -> {
                fragment.journeyNavigation.navigate(
                        ServiceTypeInfoScreenDestination.directionFor(target as JobType, fragment.navArgsDelegate.getValue().journeyVehicleId),
                        null
                )
            }
        }
    }
}
