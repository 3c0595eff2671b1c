/*
 * Content-type function that returns null for every index it is given.
 */
package co.meldelia.presentation.journey.ui

internal object PassengerListItemType : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return null
    }
}
