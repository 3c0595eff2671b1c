/*
 * Three fixed spacing steps, 32, 40 and 48 dp, each 8 dp apart.
 */
package co.meldelia.presentation.common.components.text

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class IconTextSpacing(val value: Dp) {
    Small(32.dp),
    Medium(40.dp),
    Large(48.dp)
}
