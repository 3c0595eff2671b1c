/*
 * Gives the error and success dialogs for a report on a rider without a pass. They are built the
 * same way as the not-booked dialogs and reuse the DialogNavigationAction from that package. The
 * error dialog takes its title and message from string resources, while the success dialog uses
 * fixed English text that names the rider. In each dialog the primary button navigates and then
 * closes the report form, and the secondary button only closes the form.
 */
package co.meldelia.presentation.report.common.sc2bwithoutpass

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.report.ReportFormViewModel
import co.meldelia.presentation.report.common.dialogs.SimpleAlertDialog
import co.meldelia.presentation.report.common.notbooked.DialogNavigationAction
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun RiderWithoutPassErrorDialog(
    viewModel: ReportFormViewModel,
    destinationsNavigator: DestinationsNavigator
) {
    applyTheme(false) {
        Surface() {
            // With ACTION_DISMISS, navigateUp runs first and viewModel.close() follows.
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

@Composable
fun RiderWithoutPassSuccessDialog(
    viewModel: ReportFormViewModel,
    destinationsNavigator: DestinationsNavigator,
    riderName: String
) {
    applyTheme(false) {
        Surface() {
            // With ACTION_OK, the back stack is popped before closing, and riderName goes into the
            // message as given.
            SimpleAlertDialog(
                title = "Thank you",
                message = "Rider report submitted for $riderName. Thank you for helping us keep our records accurate.",
                onPrimaryClicked = DialogNavigationAction(
                    destinationsNavigator,
                    viewModel,
                    DialogNavigationAction.ACTION_OK
                ),
                onSecondaryClicked = { viewModel.close() }
            )
        }
    }
}
