/*
 * Three boarding states, with NEUTRAL meaning neither boarding nor disembarking.
 */
package co.meldelia.core.model

enum class BoardingState {
    NEUTRAL,
    BOARDING,
    DISEMBARKING
}
