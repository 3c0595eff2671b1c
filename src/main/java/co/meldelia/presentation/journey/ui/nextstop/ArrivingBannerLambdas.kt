/*
 * Holds a row content lambda that draws the Cancel label of the arriving banner.
 */
package co.meldelia.presentation.journey.ui.nextstop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom

/**
 * Drawn in the primary color with the toolbar title style; the test tag lets UI tests find the
 * cancel button.
 */
private val lambda: @Composable() (RowScope.() -> Unit) = {
    TextAtom(text = "Cancel", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.toolbarTitleStyle(), testTag = TestTag("qa_arriving_geofence_banner_cancel_button"))
}
