/*
 * Ignores the index and throws NullPointerException in place of a key.
 */
package co.meldelia.presentation.journey.ui

// Always fails when invoked.
internal class PassengerListItemKeyFallback : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return throw NullPointerException()
    }
}
