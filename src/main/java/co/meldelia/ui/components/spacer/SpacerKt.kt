/*
 * Empty Box composables that reserve layout space. Spacer uses one size for both width and height,
 * while SpacerWithSize sets each one separately and defaults both to zero.
 */
package co.meldelia.ui.components.spacer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Spacer(size: Dp) {
    Box(modifier = Modifier.width(size).height(size))
}

@Composable
@JvmName("SpacerWithSize")
fun SpacerWithSize(height: Dp = 0.dp, width:Dp = 0.dp) {
    Box(modifier = Modifier.width(width).height(height))
}
