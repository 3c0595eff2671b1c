/*
 * Draws a short label on a coloured background with 4 dp rounded corners, styled with bodyBold.
 * The text colour defaults to the color scheme's primaryColor.
 */
package co.meldelia.presentation.designsystem.atoms.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.bodyBold
import co.meldelia.presentation.common.primaryColor

@Composable
fun TagAtom(
    modifier: Modifier = Modifier,
    text: String,
    background: Color,
    textColor: Color = MaterialTheme.colorScheme.primaryColor
) {
    // Background comes before padding, so the colour also fills the 8 dp horizontal and 2 dp
    // vertical padding around the text.
    Box(
        modifier = modifier
            .background(background, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            color = textColor,
            style = MaterialTheme.typography.bodyBold
        )
    }
}
