/*
 * Shows three PassengerItem cases in one Column preview: a passenger whose notes list is emptied,
 * one with a long special attention note, and one with manifestBookingDtm set and the checkbox
 * enabled. Each case copies previewPassenger() with one field changed. Each passes a callback that
 * ignores its String and Boolean arguments, so any check change the item reports goes nowhere.
 */
package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview

/**
 * Only the preview tooling renders this private function; nothing in the file calls it.
 */
@Preview(showBackground = true)
@Composable
private fun PassengerItemsPreview() {
    // Items are stacked from the top and centred horizontally.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // with no note
        PassengerItem(
            passenger = previewPassenger().copy(notes = emptyList()),
            enableCheckbox = false
        ) { _: String, _: Boolean -> }

        // with a special note
        PassengerItem(
            passenger = previewPassenger().copy(specialAttentionNote = "lorem ipsum dolor sit amet consectetur " +
                    "adipiscing elit sed do eiusmod tempor incididunt ut labore et " +
                    "dolore magna aliqua. Ut enim ad minim veniam quis nostrud " +
                    "exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. " +
                    "Duis aute irure dolor in reprehenderit voluptate velit esse cillum dolore " +
                    "fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident sunt " +
                    "culpa qui officia deserunt mollit anim id est laborum."),
            enableCheckbox = false
        ) { _: String, _: Boolean -> }

        // with enabled checkbox and a date
        PassengerItem(
            passenger = previewPassenger().copy(manifestBookingDtm = "2024-01-01"),
            enableCheckbox = true
        ) { _: String, _: Boolean -> }
    }
}
