/*
 * Adds a test tag and exposes test tags as resource IDs in semantics, so tools that search by
 * Android resource ID can find the node.
 */
package co.meldelia.presentation.common.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.withTestTag(testTag: String): Modifier {
    return this
        .semantics {
            this.testTagsAsResourceId = true
        }
        .testTag(testTag)
}
