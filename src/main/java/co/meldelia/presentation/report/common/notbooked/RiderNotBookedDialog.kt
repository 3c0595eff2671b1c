/*
 * Shows the two outcome dialogs for a rider-not-booked report: an error version with resource
 * strings and a success version that names the rider. Both wrap SimpleAlertDialog in
 * applyTheme(false) and a Surface. The primary button runs a DialogNavigationAction, which
 * navigates and then calls viewModel.close(). The secondary button only calls viewModel.close()
 * and leaves the navigation stack as it is.
 */
package co.meldelia.presentation.report.common.notbooked

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.report.ReportFormViewModel
import co.meldelia.presentation.report.common.dialogs.SimpleAlertDialog
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * ACTION_DISMISS on the primary button means navigateUp runs before the form is closed.
 */
@Composable
fun RiderNotBookedErrorDialog(
    viewModel: ReportFormViewModel,
    destinationsNavigator: DestinationsNavigator
) {
    applyTheme(false) {
        Surface() {
            SimpleAlertDialog(
                title = stringResource(id = R.string.massage_not_sent),
                message = stringResource(id = R.string.message_report_confimation_error),
                onPrimaryClicked = DialogNavigationAction(
                    destinationsNavigator,
                    viewModel,
                    DialogNavigationAction.ACTION_DISMISS
                ),
                onSecondaryClicked = { viewModel.close() }
            )
        }
    }
}

/**
 * ACTION_OK on the primary button pops the back stack before the form is closed.
 */
@Composable
fun RiderNotBookedSuccessDialog(
    viewModel: ReportFormViewModel,
    destinationsNavigator: DestinationsNavigator,
    riderName: String
) {
    applyTheme(false) {
        Surface() {
            // Title and message here are literal text rather than string resources, and riderName
            // is inserted into the message unchanged.
            SimpleAlertDialog(
                title = "Thank you",
                message = "Rider report submitted for $riderName. Thank you for helping us keep our records accurate.",
                onPrimaryClicked = DialogNavigationAction(
                    destinationsNavigator,
                    viewModel,
                    DialogNavigationAction.ACTION_OK
                ),
                onSecondaryClicked = { viewModel.close() },
            )
        }
    }
}
