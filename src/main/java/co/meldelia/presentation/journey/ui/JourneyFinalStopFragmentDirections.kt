/*
 * Supplies two navigation actions from the final-stop screen that carry no arguments. One goes to
 * the upcoming jobs destination when the journey completes, the other to the report dialog, and
 * each wraps only its action id.
 */
package co.meldelia.presentation.journey.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.meldelia.driversapp.R

/**
 * The private constructor prevents instances.
 */
public class JourneyFinalStopFragmentDirections private constructor() {
  public companion object {
    public fun navigateToJourneyCompleted(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_upcomingJobsFragment)

    public fun navigateToReportIssue(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_reportDialogFragment)
  }
}
