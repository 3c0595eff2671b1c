/*
 * Shows a themed alert dialog for a report form, with the title and message read from the string
 * resource ids in the dialog data. Confirming calls the view model's report handler and then
 * navigates up. Dismissing only notifies the view model.
 */
package co.meldelia.presentation.report

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.dropUnlessResumed
import co.meldelia.presentation.common.applyTheme
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun ReportFormDialog(
    destinationsNavigator: DestinationsNavigator,
    data: ReportFormViewModel.DialogData,
    model: ReportFormViewModel,
) {
    applyTheme(false) {
        Surface {
            AlertDialog(
                onDismissRequest = dropUnlessResumed { model.onDialogDismissRequest() },
                confirmButton = {
                    Button(onClick = dropUnlessResumed {
                        model.onReportClicked()
                        destinationsNavigator.navigateUp()
                    }, content = textButtonLambda)
                },
                title = {
                    Text(
                        data.titleRes.let {
                            stringResource(data.titleRes)
                        }
                    )
                },
                text = {
                    Text(
                        data.messageRes.let {
                            stringResource(data.messageRes)
                        }
                    )
                },
                shape = RoundedCornerShape(8)
            )
        }
    }
}
