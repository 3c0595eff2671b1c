/*
 * Draws a 56 dp square icon button on a primary-container background with 8 dp rounded corners,
 * with the icon tinted in the theme's primaryColor. The file-level opt-in is needed for
 * testTagsAsResourceId, which exposes the test tag as a resource id to UI Automator-style tests.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package co.meldelia.presentation.designsystem.molecules.regularbuttonmolecule

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.designsystem.TestTag

@Composable
fun RegularButtonMolecule(iconRes: Int, onClickAction: () -> Unit, modifier: Modifier = Modifier, tag: TestTag = TestTag()) {
    IconButton(
        onClick = onClickAction,
        modifier = modifier
            .size(56.dp)
            .background(MaterialTheme.colorScheme.primaryContainer, shape = RoundedCornerShape(8.dp))
            .semantics { testTagsAsResourceId = true}
            .testTag(tag.id)
    ) {
        // The TestTag id doubles as the content description, so accessibility services announce
        // that id for the icon.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = tag.id,
            tint = MaterialTheme.colorScheme.primaryColor,
        )
    }
}
