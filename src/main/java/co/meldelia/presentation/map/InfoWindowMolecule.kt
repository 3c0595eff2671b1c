/*
 * Draws a map marker's info window as a white rounded card, at most 200 dp wide, with a centred
 * title and an optional snippet beneath it.
 */
package co.meldelia.presentation.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer

@Composable
fun InfoWindow(
    modifier: Modifier = Modifier,
    title: String,
    snippet: String?,
) {
    // Modifier order matters here: the first bottom padding leaves a gap below the white
    // background, and the second 8 dp padding insets the text from the card's edge.
    Column(
        modifier = modifier
            .sizeIn(maxWidth = 200.dp)
            .padding(bottom = 8.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(8.dp)
            .clip(RoundedCornerShape(8.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Titles longer than two lines are cut off.
        TextAtom(
            text = title,
            color = Color.Black,
            style = MaterialTheme.typography.bodyRegular,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
        VerticalSpacer(height = 4.dp)
        // With a null snippet only the title and the spacer are drawn.
        snippet?.let {
            TextAtom(
                text = it,
                color = Color.Black,
                style = MaterialTheme.typography.toolbarTitleStyle()
            )
        }
    }
}
