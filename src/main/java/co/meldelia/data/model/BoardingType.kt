/*
 * Names the four boarding types a value can take, NONE among them.
 */
package co.meldelia.data.model

enum class BoardingType {
    JUST_BOARD,
    SCAN_TO_BOARD,
    BOOKED,
    NONE
}
