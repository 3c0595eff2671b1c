/*
 * Maps core boarding states onto the data model's BoardingState by matching constant names.
 */
package co.meldelia.data.model

import co.meldelia.core.model.BoardingState as CoreBoardingState

/**
 * This when is exhaustive, so adding a core constant stops compilation until it is mapped here.
 */
fun CoreBoardingState.toDataBoardingState(): BoardingState = when (this) {
    CoreBoardingState.NEUTRAL -> BoardingState.NEUTRAL
    CoreBoardingState.BOARDING -> BoardingState.BOARDING
    CoreBoardingState.DISEMBARKING -> BoardingState.DISEMBARKING
}
