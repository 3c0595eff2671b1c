/*
 * Composable that emits no UI, for use where a slot needs filling with nothing.
 */
package co.meldelia.presentation.nfc.ui

import androidx.compose.runtime.Composable

@Composable
fun EmptyContent() {

}
