/*
 * Closed set of outcomes after a scan. Every case except Idle carries a travel plan id, and
 * AlreadyScanned also carries its scanning state.
 */
package co.meldelia.core.model.scantoboard

/**
 * When scan is done, the situation of the user
 */
sealed class ScanToBoardBoardingState {
    data class AlreadyScanned(
            val travelPlanId: String,
            val scanningState: ScanningState
    ) :
            ScanToBoardBoardingState()
    data class Boarded(val travelPlanId: String) : ScanToBoardBoardingState()
    data class Disembarked(val travelPlanId: String) : ScanToBoardBoardingState()
    data class LastStateNotUpdated(val travelPlanId: String) : ScanToBoardBoardingState()
    /**
     * A single shared instance that holds no travel plan id.
     */
    object Idle : ScanToBoardBoardingState()
}
