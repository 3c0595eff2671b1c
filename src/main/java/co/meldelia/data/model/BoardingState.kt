package co.meldelia.data.model

/**
 * Renaming a constant, DISEMBARKING included, changes the name any by-name serialization uses.
 */
enum class BoardingState {
    NEUTRAL,
    BOARDING,
    DISEMBARKING
}
