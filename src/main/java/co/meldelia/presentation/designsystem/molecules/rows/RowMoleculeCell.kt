/*
 * Lays out a row with a title above a secondary-coloured description on the left and a drawable
 * image on the right. The whole row is tagged with the given TestTag's id for UI tests, and the
 * text column takes whatever width the gap and image leave over.
 */
package co.meldelia.presentation.designsystem.molecules.rows

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.common.descriptionTextStyle
import co.meldelia.presentation.common.secondaryTextColor
import co.meldelia.presentation.common.titleTextStyle
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.imageatom.ImageAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom

@Composable
fun RowMoleculeCell(
    title: String,
    description: String,
    @DrawableRes imageRes: Int,
    modifier: Modifier = Modifier,
    tag: TestTag = TestTag()
) {
    Row(
        modifier = modifier.testTag(tag.id),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes this Column measured after the unweighted Spacer and image, so it gets
        // only the remaining width and long text wraps instead of pushing the image out.
        // SpaceEvenly only matters when the row is taller than the two texts, such as with a tall
        // image, and spreads that slack around them.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            TextAtom(
                text = title,
                style = titleTextStyle
            )
            Spacer(modifier = Modifier.height(4.dp))
            TextAtom(
                text = description,
                color = MaterialTheme.colorScheme.secondaryTextColor,
                style = descriptionTextStyle
            )
        }
        // Inside a Row this gives a 16dp horizontal gap between text and image; its 16dp height
        // only sets a minimum row height.
        Spacer(modifier = Modifier.size(16.dp))
        // A null contentDescription keeps the image out of accessibility announcements, and
        // ContentScale.Fit scales it to its bounds without cropping.
        ImageAtom(imageId = imageRes, contentDescription = null, scale = ContentScale.Fit)
    }
}
