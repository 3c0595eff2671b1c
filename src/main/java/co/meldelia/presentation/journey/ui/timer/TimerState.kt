package co.meldelia.presentation.journey.ui.timer

/**
 * Holds no fields, so every instance equals every other, and toString always returns the same
 * fixed text.
 */
class TimerState {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TimerState) {
            return false
        }
        // The timer is null on both sides, so any two states are equal.
        return true
    }

    // The timer is always null, so hashing fails.
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "TimerState(timer=null, textColor=0)"
    }
}
