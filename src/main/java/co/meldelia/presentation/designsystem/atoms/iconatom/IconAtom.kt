/*
 * Wraps the Material 3 Icon so that each icon carries a test tag that UI tests can also find as a
 * resource id. The tint defaults to the ambient content colour.
 */
package co.meldelia.presentation.designsystem.atoms.iconatom

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import co.meldelia.presentation.designsystem.TestTag

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun IconAtom(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
    tag: TestTag = TestTag()
) {
    // The caller's modifier runs first. Then testTagsAsResourceId exposes the tag id as the view
    // resource id, so UI Automator style tests can match it. mergeDescendants = false keeps the
    // icon's semantics from absorbing its children's.
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
            .testTag(tag.id),
        tint = tint
    )
}
