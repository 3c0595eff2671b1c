/*
 * Renders three PassengerItem variants stacked in one Column for an IDE preview: one with a long
 * special attention note, one with the checkbox enabled, and one with manifestBookingDtm set and
 * the checkbox off. Each variant starts from previewPassenger() and changes one field with copy,
 * so it differs from the base passenger only in that field and in enableCheckbox.
 */
package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun OtherPassengerItemsPreview() {
    // Arrangement.Top stacks the three items from the top, and each one is centred horizontally.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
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

        // with enabled checkbox
        PassengerItem(
            passenger = previewPassenger(),
            enableCheckbox = true
        ) { _: String, _: Boolean -> }

        // with no checkbox and a date
        PassengerItem(
            passenger = previewPassenger().copy(manifestBookingDtm = "2024-01-01"),
            enableCheckbox = false
        ) { _: String, _: Boolean -> }
    }
}
