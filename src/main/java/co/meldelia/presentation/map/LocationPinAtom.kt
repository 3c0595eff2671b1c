/*
 * Draws a map location pin icon with a number centred over it, and picks the icon and number
 * colour from the selection state.
 */
package co.meldelia.presentation.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.backgroundColor

@Composable
fun LocationPin(
    modifier: Modifier = Modifier,
    pinType: Int,
    selected: Boolean = true
) {
    // The icon is drawn in its own colours because the tint is unspecified.
    val pinIcon = if (selected) R.drawable.ic_location_pin
     else R.drawable.ic_location_pin_disabled
    // The number uses the primary colour when selected and the theme's background colour
    // otherwise.
    val textPinColor = if (selected) MaterialTheme.colorScheme.primary
    else MaterialTheme.colorScheme.backgroundColor
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = pinIcon),
            contentDescription = "Location Pin",
            tint = Color.Unspecified,
        )
        // The 24 dp bottom padding lifts the number above the pin's centre, and dividing 22 by the
        // font scale cancels the user's text size setting, so at scale 2.0 it becomes 11 sp.
        Text(
            text = pinType.toString(),
            modifier = modifier.padding(bottom = 24.dp),
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = (22 / LocalDensity.current.fontScale).sp
            ),
            color = textPinColor
        )
    }

}
