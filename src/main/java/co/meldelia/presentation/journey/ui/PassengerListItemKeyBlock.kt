/*
 * Gets an item's key by applying block to the passenger at index; bad indices throw.
 */
package co.meldelia.presentation.journey.ui

import co.meldelia.core.model.Passenger

internal class PassengerListItemKeyBlock(
    private val block: (Any?) -> Any?,
    private val items: List<Passenger>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return block(items[index])
    }
}
