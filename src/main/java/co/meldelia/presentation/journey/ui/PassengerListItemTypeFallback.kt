/*
 * Ignores the index and throws NullPointerException in place of a content type.
 */
package co.meldelia.presentation.journey.ui

// Always fails when invoked.
internal class PassengerListItemTypeFallback : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return throw NullPointerException()
    }
}
