/*
 * Draws a centered header card with a headline title above a large, primary-colored subtitle. The
 * card has an outline-colored background, 8dp rounded corners and 24dp of space above and below
 * the text. Each text takes its own TestTag so UI tests can locate title and subtitle separately.
 * The preview shows it as a break notice with a timer value.
 */
package co.meldelia.presentation.designsystem.molecules.informativeheader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.meldelia.presentation.headlineBold
import co.meldelia.presentation.common.brSonomaFamily
import co.meldelia.presentation.common.outlineColor
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom

@Composable
fun InformativeHeader(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    titleTestTag: TestTag,
    subtitleTestTag: TestTag,
) {
    // fillMaxSize comes after the caller's modifier, so the card grows to whatever bounds the
    // caller allows. Clipping before background makes the RectangleShape fill take the rounded 8dp
    // corners.
    Column(
        modifier =
            modifier
                .fillMaxSize(1f)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.outlineColor, RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.size(24.dp))
        TextAtom(
            text = title,
            style = MaterialTheme.typography.headlineBold,
            testTag = titleTestTag,
        )
        Spacer(modifier = Modifier.size(8.dp))
        // The subtitle style is built inline rather than taken from the typography: 40sp
        // weight-700 brSonomaFamily with a 38sp line height, tighter than the font size, so
        // wrapped lines sit close together.
        TextAtom(
            text = subtitle,
            style =
                TextStyle(
                    color = MaterialTheme.colorScheme.primaryColor,
                    fontSize = 40.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = brSonomaFamily,
                    lineHeight = 38.sp,
                ),
            textAlign = TextAlign.Center,
            testTag = subtitleTestTag,
        )
        Spacer(modifier = Modifier.size(24.dp))
    }
}

/**
 * Renders the header with sample break text and default-constructed TestTag values for the design
 * preview.
 */
@Preview
@Composable
fun InformativeHeaderPreview() {
    InformativeHeader(
        title = "You are on break",
        subtitle = "00:16",
        titleTestTag = TestTag(),
        subtitleTestTag = TestTag(),
    )
}
