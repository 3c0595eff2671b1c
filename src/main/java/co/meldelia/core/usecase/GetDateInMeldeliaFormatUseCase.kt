/*
 * Contract for formatting a timestamp, defaulting to the current time when none is given.
 */
package co.meldelia.core.usecase

interface GetDateInMeldeliaFormatUseCase {
    fun formatDate(timestamp: Long? = null): String
}
