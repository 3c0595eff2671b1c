/*
 * Draws one tappable rider row: a person icon, a spacer and the rider's name side by side,
 * vertically centred across the full width. A tap anywhere on the row hands the rider's id, not
 * the name, to the caller's callback, so the row holds no state of its own.
 */
package co.meldelia.presentation.report.common

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.unit.dp
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.maintenance.VerticalSpacer

@Composable
fun RiderItem(
    riderName: String,
    riderId: String,
    onRiderClicked: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onRiderClicked(riderId) }
            .padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_person),
            contentDescription = "riderIcon",
            modifier = Modifier.padding(vertical = 8.dp)
        )
        VerticalSpacer()
        Text(
            text = riderName,
            style = MaterialTheme.typography.bodyRegular
        )
    }
}
