/*
 * Preview of NotFoundView, passing an empty trailing lambda that does nothing.
 */
package co.meldelia.presentation.nfc.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview()
@Composable
fun NotFoundViewPreviewContent() {

    NotFoundView {

    }

}
