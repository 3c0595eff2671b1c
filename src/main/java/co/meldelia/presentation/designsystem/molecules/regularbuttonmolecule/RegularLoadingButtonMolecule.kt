/*
 * Draws the same 56 dp rounded primary-container button as RegularButtonMolecule, but shows a
 * small progress spinner in place of the icon while loading is true. Unlike that molecule, it
 * takes no icon resource and does not set testTagsAsResourceId, so its tag is visible only to
 * Compose tests.
 */
package co.meldelia.presentation.designsystem.molecules.regularbuttonmolecule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.designsystem.TestTag

@Composable
fun RegularLoadingButtonMolecule(
    startAction: () -> Unit,
    loading: Boolean,
    modifier: Modifier = Modifier,
    tag: TestTag = TestTag()
) {
    IconButton(
        onClick = startAction,
        modifier = modifier
            .size(56.dp)
            .background(MaterialTheme.colorScheme.primaryContainer, shape = RoundedCornerShape(8.dp))
            .testTag(tag.id)
    ) {
        // Both resource values name the same drawable, so the button shows logo_car_simple
        // whichever way useAltIcon is set.
        val useAltIcon = false
        val primaryIconRes = R.drawable.logo_car_simple
        val altIconRes = R.drawable.logo_car_simple
        val contentDescription = "contentDescription"

        // Only the content switches on loading. IconButton stays enabled, so startAction can still
        // fire while the spinner is showing.
        if (loading) {
            // Sizing the spinner to Material's ButtonDefaults.IconSize keeps it at icon size
            // rather than letting it fill the 56 dp button.
            CircularProgressIndicator(
                modifier = Modifier.size(ButtonDefaults.IconSize),
                color = MaterialTheme.colorScheme.primaryColor
            )
        } else {
            Icon(
                painter = painterResource(if (useAltIcon) altIconRes else primaryIconRes),
                contentDescription = contentDescription,
                tint = MaterialTheme.colorScheme.primaryColor
            )
        }
    }
}
