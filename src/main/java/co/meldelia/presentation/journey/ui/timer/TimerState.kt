package co.meldelia.presentation.journey.ui.timer

/**
 * The countdown text and its colour resource.
 */
data class TimerState(val timer: String?, val textColor: Int)
