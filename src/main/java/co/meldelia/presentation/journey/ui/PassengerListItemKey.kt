/*
 * Key function that returns null for every index it is given.
 */
package co.meldelia.presentation.journey.ui

internal object PassengerListItemKey : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return null
    }
}
