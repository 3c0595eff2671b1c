/*
 * Returns totalSeats minus boarded and disembarked: 40, 12, 3 give 25; sums above totalSeats go
 * negative.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

class PassengersOnBoard {
    suspend operator fun invoke(
        totalSeats: Int,
        boarded: Int,
        disembarked: Int
    ): Int = totalSeats - (boarded + disembarked)
}
