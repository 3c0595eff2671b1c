/*
 * Keeps composable lambdas as top-level values, so each is built once. One labels a toolbar
 * action. The other draws the report form content from a fixed view state, so it can be previewed
 * without live data.
 */
package co.meldelia.presentation.report

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.meldelia.driversapp.R
import co.meldelia.presentation.common.toolbarTitleStyle

/**
 * The label is turned to upper case after the resource lookup. This means the string resource can
 * stay in normal case in every locale.
 */
val doneButtonLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.report_issue_menu_done).uppercase(),
        style = MaterialTheme.typography.toolbarTitleStyle()
    )
}

/**
 * Report form content shown with a fixed sample state.
 */
val previewFormContentLambda: @Composable () -> Unit = {
    ReportFormScreenContent(
        paddingValues = PaddingValues(0.dp),
        message = "Report",
        viewState = ReportFormViewModel.ViewState(
            issueTitleText = R.string.report_not_booked_form_title,
            hintText = R.string.report_form_instructions,
            toolbarTitleRes = R.string.journey_toolbar_subtitle,
            notBookedMode = true
        )
    )
}
