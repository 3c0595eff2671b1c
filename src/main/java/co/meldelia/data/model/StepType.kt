package co.meldelia.data.model

/**
 * A trip step can be:
 * 1. [GOING_TO_STOP] while the stop hasn't been reached
 * 2. [STOP_REACHED] once the stop has been reached
 * */
enum class StepType {
    /**
     * Declaration order matches progress, so GOING_TO_STOP compares below STOP_REACHED.
     */
    GOING_TO_STOP,
    STOP_REACHED
}
