/*
 * Formats a millisecond timestamp through formatTimestamp, using the current time when the
 * timestamp is null.
 */
package co.meldelia.core.usecase

import co.meldelia.core.extenstions.formatTimestamp
import java.util.Date

class GetDateInMeldeliaFormatUseCaseImpl: GetDateInMeldeliaFormatUseCase {

    override fun formatDate(timestamp: Long?): String {
        return if (timestamp != null) {
            formatTimestamp(Date(timestamp))
        } else {
            formatTimestamp(Date())
        }
    }
}
