/*
 * Fills a lazy list with four items in fixed order: titleText, the stored instructions via
 * message, the journey-type label and completeJobRow. Each is its own item, so the list can
 * compose them separately.
 */
package co.meldelia.presentation.driverinstructions.ui

import androidx.compose.foundation.lazy.LazyListScope

class LazyInstructionsContent(
    val instructions: String,
    val journeyType: DriverInstructionsFragment.Companion.JourneyType,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            titleText()
        }
        lazyListScope.item {
            message(instructions)
        }
        lazyListScope.item {
            journeyTypeLabel(journeyType)
        }
        lazyListScope.item {
            completeJobRow()
        }
    }
}
