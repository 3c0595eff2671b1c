package co.meldelia.presentation.journey.ui

/** Maps a state to the value the leaving timer depends on. */
private object LeavingTimerSelector : (JourneyArrivedStopViewModel.State) -> Any? {
    /**
     * Returns only boardingCountState, so states that differ elsewhere map to the same value.
     */
    override fun invoke(state: JourneyArrivedStopViewModel.State): Any? {
        return state.boardingCountState
    }
}
