/*
 * Holds one test-tag string, timeLeaveAt; as a data class, two instances are equal when their tags
 * match.
 */
package co.meldelia.presentation.designsystem.organism

data class BottomSliderViewTestTags(
    val timeLeaveAt: String,
)
