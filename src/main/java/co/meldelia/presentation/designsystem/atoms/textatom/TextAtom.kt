/*
 * Wraps the Material Text composable so that every text carries a test tag that is also exposed as
 * a resource id. The file-level OptIn is needed because testTagsAsResourceId is an experimental
 * Compose UI API.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package co.meldelia.presentation.designsystem.atoms.textatom

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.designsystem.TestTag

/**
 * By default, maxLines of Int.MAX_VALUE sets no line limit, and a null textAlign leaves alignment
 * to the given style.
 */
@Composable
public fun TextAtom(
    text: String,
    color: Color = MaterialTheme.colorScheme.primaryColor,
    style: TextStyle,
    textAlign: TextAlign? = null,
    modifier: Modifier = Modifier,
    testTag: TestTag = TestTag(),
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        text = text,
        modifier = modifier
            .semantics {
                // This exposes the testTag value as the view's resource id, so tools that search
                // by resource id can locate the text.
                testTagsAsResourceId = true
            }
            .testTag(testTag.id),
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        style = style
    )
}
