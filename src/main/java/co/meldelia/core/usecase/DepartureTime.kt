/*
 * Value type for one countdown reading: a formatted remaining time and the same span in whole
 * seconds.
 */
package co.meldelia.core.usecase

class DepartureTime(
    val remainingTime: String,
    val inSeconds: Long,
) {
    override fun toString(): String {
        return "DepartureTime(remainingTime=$remainingTime, inSeconds=$inSeconds)"
    }

    /**
     * Two readings are equal only when both the text and the seconds match; hashCode combines the
     * same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DepartureTime) return false

        if (remainingTime != other.remainingTime) return false
        if (inSeconds != other.inSeconds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = remainingTime.hashCode()
        result = 31 * result + inSeconds.hashCode()
        return result
    }

    companion object {
        val EMPTY: DepartureTime = DepartureTime(
            remainingTime = "",
            inSeconds = 0,
        )
    }
}
