/*
 * Click action for the report-rider entry point: depending on which view model it was built with,
 * it clears that model's query flow and navigates to the not-in-the-list report screen. It passes
 * the query read from the screen state, along with screen-specific title, subtitle and button
 * strings resolved from the Context. The state must hold the state type that matches the view
 * model, because it is cast without a check.
 */
package co.meldelia.presentation.report.booked

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import co.meldelia.driversapp.R
import co.meldelia.presentation.destinations.ReportRiderNotInTheListScreenDestination
import co.meldelia.presentation.report.sc2b.RiderBoardingWithoutPassViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class ReportRiderAction(
    private val viewModel: ViewModel,
    private val navigator: DestinationsNavigator,
    private val state: State<*>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Any other view model type matches neither branch, so the action does nothing.
        when (viewModel) {
            is RiderBoardingWithoutPassViewModel -> {
                viewModel.queryFlow.value = ""
                val currentQueryString = (state.value as RiderBoardingWithoutPassViewModel.RiderBoardingWithoutPassState).queryString
                navigator.navigate(
                    direction = ReportRiderNotInTheListScreenDestination(
                        title = context.getString(R.string.report_form_not_in_the_list_sc2b_title),
                        subtitle = context.getString(R.string.report_form_not_in_the_list_sc2b_subtitle),
                        buttonText = context.getString(R.string.report_form_report_rider_button),
                        query = currentQueryString
                    )
                )
            }
            is RiderNotBookedViewModel -> {
                (viewModel as RiderNotBookedViewModel).queryStateFlow.value = ""
                // This flow shows no subtitle, so null is passed instead of a string.
                val currentQueryString = (state.value as RiderNotBookedViewModel.RiderNotBookedState).queryString
                navigator.navigate(
                    direction = ReportRiderNotInTheListScreenDestination(
                        title = context.getString(R.string.report_form_rider_not_booked_title),
                        subtitle = null,
                        buttonText = context.getString(R.string.report_form_rider_not_booked_button),
                        query = currentQueryString
                    )
                )
            }
        }
    }
}
