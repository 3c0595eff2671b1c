/*
 * Holds the display state for a timer: two visibility flags, the title, the remaining time as text
 * and as seconds, and a background color. The three-argument constructor fills in a blank title, a
 * hidden leaving time and a transparent background.
 */
package co.meldelia.presentation.designsystem.molecules.timermolecule

import androidx.compose.ui.graphics.Color

data class TimerUiModel constructor(
    val showDepartureTime: Boolean,
    val remainingTime: String,
    val remainingSeconds: Long,
    val title: String,
    val showLeavingTime: Boolean,
    val backGroundColor: Color,
) {
    companion object {
        /**
         * Because showDepartureTime is true here, TimerMolecule still draws a row for EMPTY, with
         * a blank title and no remaining time.
         */
        val EMPTY = TimerUiModel(0, "", true)
    }

    constructor(
        remainingSeconds: Long,
        remainingTime: String,
        showDepartureTime: Boolean,
    ) : this(
        showDepartureTime = showDepartureTime,
        remainingTime = remainingTime,
        remainingSeconds = remainingSeconds,
        title = "",
        showLeavingTime = false,
        backGroundColor = Color.Transparent,
    )
}
