/*
 * Draws a Material 3 filled button with an icon and a text label side by side, both tinted in the
 * theme's primaryColor, on a primary-container background with 8 dp corners. Unlike
 * RegularButtonMolecule, it sets no fixed size, so its width follows the label and the caller's
 * modifier. The TestTag id is used as the test tag, exposed as a resource id through the opted-in
 * semantics property. The same id is also the icon's content description.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package co.meldelia.presentation.designsystem.molecules.regularbuttonmolecule

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.designsystem.TestTag

@Composable
fun RegularTextButtonMolecule(
    modifier: Modifier = Modifier,
    iconRes: Int,
    text: String,
    onClickAction: () -> Unit,
    tag: TestTag = TestTag()
) {
    Button(
        onClick = onClickAction,
        modifier = modifier.semantics { testTagsAsResourceId = true }.testTag(tag.id),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.primaryColor
        ),
        contentPadding = ButtonDefaults.ContentPadding
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = tag.id,
                tint = MaterialTheme.colorScheme.primaryColor,
            )
            // This 10 dp start padding is the only gap between icon and label, because the Row
            // adds no spacing of its own.
            Text(
                modifier = Modifier.padding(start = 10.dp),
                text = text,
                color = MaterialTheme.colorScheme.primaryColor,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
