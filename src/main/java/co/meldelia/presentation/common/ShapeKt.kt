/*
 * Sets Material 3 corner radii: medium rounds by 16 dp, and small, large and extra-large by 4 dp.
 */
package co.meldelia.presentation.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
	small = RoundedCornerShape(4.dp),
	medium = RoundedCornerShape(16.dp),
	large = RoundedCornerShape(4.dp),
	extraLarge = RoundedCornerShape(4.dp)
)
