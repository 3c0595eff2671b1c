/*
 * Previews SpecialAttentionNote on its own in a Column, with one long note string, so its layout
 * with a multi-sentence note can be checked.
 */
package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview

/**
 * Nothing in the file calls this private function; only the preview tooling renders it.
 */
@Preview(showBackground = true)
@Composable
private fun SpecialAttentionNotePreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text is the same as the note in the passenger item previews, except that it has no
        // final period.
        SpecialAttentionNote(note = "lorem ipsum dolor sit amet consectetur " +
                "adipiscing elit sed do eiusmod tempor incididunt ut labore et " +
                "dolore magna aliqua. Ut enim ad minim veniam quis nostrud " +
                "exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. " +
                "Duis aute irure dolor in reprehenderit voluptate velit esse cillum dolore " +
                "fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident sunt " +
                "culpa qui officia deserunt mollit anim id est laborum")
    }
}
