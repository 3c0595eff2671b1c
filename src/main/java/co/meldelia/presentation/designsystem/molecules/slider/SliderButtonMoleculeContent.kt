/*
 * Shows the slider with default settings inside a column padded by 16 dp, with a completion
 * callback that does nothing.
 */
package co.meldelia.presentation.designsystem.molecules.slider

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SliderButtonMoleculeContent(
) {
    Column(
        modifier = Modifier
            .padding(16.dp),
    ) {
        // Only onSwipeComplete is given, so color, size, haptics and threshold keep their
        // defaults.
        SliderButtonMolecule(
            onSwipeComplete = {
                // Action when swipe is complete
            },
        )
    }
}
