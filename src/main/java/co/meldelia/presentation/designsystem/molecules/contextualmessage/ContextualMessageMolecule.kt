/*
 * Renders a two-part message card: a coloured title strip stacked over a description panel, held
 * in a Column inside a Box that fills the available space. ContextualMessage clips the title at
 * its top corners and the description at its bottom corners, so the two pieces read as one card
 * with 8 dp rounded corners. Each helper marks its test tags as resource ids, so UI tests can find
 * the title and the description separately. The file-level opt-in covers that experimental
 * semantics property.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package co.meldelia.presentation.designsystem.molecules.contextualmessage

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import co.meldelia.presentation.common.bodyMediumStyle
import co.meldelia.presentation.common.labelSmallStyle
import co.meldelia.presentation.common.outlineColor
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom

@Composable
fun ContextualMessage(
    title: String,
    description: String,
    type: Type = Type.INFO,
    modifier: Modifier = Modifier,
    titleTag: TestTag = TestTag(),
    descriptionTag: TestTag = TestTag()
) {
    // The caller's modifier reaches only this outer Box. TitleText and DescriptionText get fresh
    // modifiers built here, so sizing or padding passed in does not change their styling.
    Box(modifier = modifier.fillMaxSize()) {
        Column {
            // The clip sits first in the chain, ahead of the background that TitleText adds.
            // Because of that order, the fill is drawn with rounded top corners. The description
            // below relies on the same order for its bottom corners.
            TitleText(
                type,
                title,
                Modifier.clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                titleTag
            )
            DescriptionText(
                description,
                Modifier.clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)),
                descriptionTag
            )
        }
    }

}

@Composable
fun DescriptionText(description: String, modifier: Modifier = Modifier, tag: TestTag) {
    TextAtom(
        description,
        style = bodyMediumStyle,
        textAlign = TextAlign.Center,
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.outlineColor, RectangleShape)
            .padding(16.dp)
            .semantics {
                // With this flag set, the test tag applied just after is visible as a resource id
                // to UI Automator-style tests.
                testTagsAsResourceId = true
            }
            .testTag(tag.id),
        testTag = tag
    )
}

@Composable
fun TitleText(
    type: Type,
    title: String,
    modifier: Modifier = Modifier,
    titleTag: TestTag
) {
    TextAtom(
        title, color = Color.White, style = labelSmallStyle, textAlign = TextAlign.Center,
        modifier = modifier
            .fillMaxSize()
            .background(
                when (type) {
                    // This when is used as an argument expression, so it must be exhaustive over
                    // Type. Adding a Type value needs a matching colour branch here.
                    Type.INFO -> MaterialTheme.colorScheme.onSurfaceVariant
                },
                RectangleShape
            )
            .padding(4.dp)
            .semantics {
                testTagsAsResourceId = true
            }
            .testTag(titleTag.id)
    )
}
