/*
 * Runs one of three report actions chosen by id, casting first and second to the types that branch
 * expects. Id 0 handles a picked report option by dialing, opening NFC verification or opening the
 * report form. Id 1 pops the back stack and then closes the form view model. Any other id hides
 * the keyboard, if a controller is given, and closes the form view model.
 */
package co.meldelia.presentation.report

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.SoftwareKeyboardController
import co.meldelia.presentation.destinations.NfcVerificationScreenDestination
import co.meldelia.presentation.destinations.ReportScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import timber.log.Timber

// Shared action for the report screens; [id] selects which action runs.
internal class ReportActionLambda(
    private val first: Any?,
    private val id: Int,
    private val second: Any
) : () -> Unit {
    override operator fun invoke() {
        when (id) {
            0 -> {
                // If id and arguments are paired wrongly, the call fails here with a
                // ClassCastException.
                val type = first as ReportType
                val fragment = second as ReportDialogFragment
                if (type is ReportType.PHONE) {
                    val viewModel = fragment.viewModel
                    val info = type.contactInfo
                    viewModel.onCallMeldeliaClicked(info)
                    // The view model is told of the call even when there is no phone number. The
                    // dialer opens only if a number exists; for example, prefix 44 and number 123
                    // give "tel: +44 123".
                    info.phoneNumber?.let {
                        fragment.startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse(
                                    "tel: +" + it.prefix + " " + it.number
                                )
                            )
                        )
                    }
                } else if (type is ReportType.NFC_TEST) {
                    fragment.navigationStream.navigate(
                        NfcVerificationScreenDestination,
                        null
                    )
                } else {
                    fragment.navigationStream.navigate(
                        ReportScreenDestination(
                            ReportFormFragment.ReportFormData(type)
                        ),
                        null
                    )
                }
                // Runs for every option after navigating or dialing.
                Timber.d("Selected Issue: $type")
            }

            1 -> {
                val navigator = first as DestinationsNavigator
                val viewModel = second as ReportFormViewModel
                navigator.popBackStack()
                viewModel.close()
            }

            else -> {
                val viewModel = second as ReportFormViewModel
                (first as SoftwareKeyboardController?)?.hide()
                viewModel.close()
            }
        }
    }
}
