/*
 * Subtracts alighting from total on board, so 12 and 3 give 9.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

internal suspend fun totalOnBoardPreviousStops(
    totalOnBoard: Int,
    alightingCount: Int
) = totalOnBoard - alightingCount
