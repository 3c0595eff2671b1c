/*
 * Title and subtitle header for report screens; both lines are shown or hidden together, with an
 * animation controlled by the visibleProgressBar flag.
 */
package co.meldelia.presentation.report.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.titleLarge

@Composable
fun HeaderView(
    visibleProgressBar: Boolean,
    title: String,
    subtitle: String,
) {
    // When visibleProgressBar is false, the whole column animates out and takes no space; setting
    // it to true animates both lines back in.
    AnimatedVisibility(
        visible = visibleProgressBar
    ) {
        Column {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.titleLarge()
            )
            VerticalSpacer(height = 8.dp)
            // The subtitle uses the same 16 dp side padding as the title, so the two lines align,
            // and it is drawn in the error color.
            Text(
                text = subtitle,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.errorColor,
                style = MaterialTheme.typography.bodyRegular()
            )
        }
    }
}
