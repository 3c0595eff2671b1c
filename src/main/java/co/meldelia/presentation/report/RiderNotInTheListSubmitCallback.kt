/*
 * Passes the entered first and last name, together with the captured navigator, to the view
 * model's onSendClicked.
 */
package co.meldelia.presentation.report

import co.meldelia.presentation.report.booked.RiderNotInTheListViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class RiderNotInTheListSubmitCallback(
    val viewModel: RiderNotInTheListViewModel,
    val navigator: DestinationsNavigator
) : Function2<String, String, Unit> {
    override fun invoke(firstName: String, lastName: String) {
        viewModel.onSendClicked(firstName, lastName, this.navigator)
    }
}
