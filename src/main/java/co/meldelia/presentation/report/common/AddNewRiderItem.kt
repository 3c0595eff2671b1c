/*
 * Composable row shown as the last list entry, for adding a rider who is not in the list. It
 * places an icon beside two stacked lines of text: the first line is in the primary color and the
 * second, a caption, is in the error color. Tapping anywhere on the row invokes onAddClick.
 */
package co.meldelia.presentation.report.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.captionMedium
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.maintenance.VerticalSpacer

@Composable
fun AddNewRiderItem(
    onAddClick: () -> Unit,
) {
    // Because clickable is applied before padding, the padded area also responds to taps.
    Row(
        modifier = Modifier
            .clickable(onClick = onAddClick)
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no start padding, only top, end and bottom, and is tinted with the primary
        // color to match the first line of text.
        Icon(
            contentDescription = "addIcon",
            modifier = Modifier
                .padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
            painter = painterResource(id = R.drawable.ic_help),
            tint = MaterialTheme.colorScheme.primary
        )
        VerticalSpacer(height = 8.dp)
        // The two labels are stacked vertically to the right of the icon.
        Column {
            Text(
                text = stringResource(R.string.report_form_not_in_the_list),
                style = MaterialTheme.typography.bodyRegular(),
                color = MaterialTheme.colorScheme.primary
            )

            Text(
                text = stringResource(R.string.report_form_add_as_new_rider),
                style = MaterialTheme.typography.captionMedium(),
                color = MaterialTheme.colorScheme.errorColor
            )
        }
    }
}
