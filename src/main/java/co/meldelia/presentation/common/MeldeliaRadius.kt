/*
 * Holds one corner radius constant, 50 dp, for rounded shapes.
 */
package co.meldelia.presentation.common

import androidx.compose.ui.unit.dp

object MeldeliaRadius {
    val rounded50 = 50.dp
}
