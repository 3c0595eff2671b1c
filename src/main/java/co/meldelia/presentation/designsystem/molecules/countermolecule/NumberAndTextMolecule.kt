/*
 * Shows a number in titleLarge style, centred above a line of body text in the error colour. Only
 * the number gets a test tag, and that tag is exposed as a resource id, which needs the
 * experimental opt-in.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package co.meldelia.presentation.designsystem.molecules.countermolecule

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import co.meldelia.presentation.common.bodyMediumStyle
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom

@Composable
fun NumberAndText(
    number: String,
    text: String,
    modifier: Modifier = Modifier,
    tags: NumberTextTestTags,
    maxLines: Int = Integer.MAX_VALUE
) {
    Column {
        // The caller's modifier is applied to this number only, not to the Column or to the text
        // below.
        TextAtom(
            number,
            style = MaterialTheme.typography.titleLarge,
            modifier = modifier
                .align(Alignment.CenterHorizontally)
                .semantics {
                    testTagsAsResourceId = true
                }
                .testTag(tags.numberTag.id)
        )
        // Only this text honours maxLines, and the default Integer.MAX_VALUE leaves it effectively
        // unlimited. It has no test tag.
        TextAtom(
            text,
            style = bodyMediumStyle,
            color = MaterialTheme.colorScheme.errorColor,
            maxLines = maxLines
        )
    }
}
