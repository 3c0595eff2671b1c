/*
 * A break is either started or ended; there is no third state.
 */
package co.meldelia.data.model

enum class BreakState {
    STARTED,
    ENDED
}
