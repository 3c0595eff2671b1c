/*
 * Loads a drawable resource into an Image with a test tag and a content scale. By default it has
 * no content description and fits inside its bounds.
 */
package co.meldelia.presentation.designsystem.atoms.imageatom

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import co.meldelia.presentation.designsystem.TestTag

@Composable
fun ImageAtom(
    @DrawableRes imageId: Int,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tag: TestTag = TestTag(),
    scale: ContentScale = ContentScale.Fit
) {
    Image(
        painter = painterResource(imageId),
        contentDescription = contentDescription,
        modifier = modifier.testTag(tag.id),
        contentScale = scale
    )
}
