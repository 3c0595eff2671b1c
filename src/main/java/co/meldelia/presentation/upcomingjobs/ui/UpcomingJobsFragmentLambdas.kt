/*
 * Holds two composable lambdas for the upcoming jobs toolbar: one shows the localized title in the
 * toolbar title style, the other shows the menu label. As top-level values they can be passed
 * directly into composable slots.
 */
package co.meldelia.presentation.upcomingjobs.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.components.toolbar.MenuLabel
import co.meldelia.presentation.common.toolbarTitleStyle

val toolbarTitleLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.upcoming_jobs_toolbar_title),
        modifier = Modifier,
        style = MaterialTheme.typography.toolbarTitleStyle()
    )
}
val topBarLambda: @Composable () -> Unit = {
    MenuLabel()
}
