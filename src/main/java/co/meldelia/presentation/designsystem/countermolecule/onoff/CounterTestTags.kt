/*
 * Groups the tags for the counter's up arrow, down arrow and number label. Each tag is built with
 * TestTag's default constructor. The class has no constructor parameters, so it cannot be a data
 * class; equals, hashCode and toString are written by hand in the same form over the three tags.
 */
package co.meldelia.presentation.designsystem.countermolecule.onoff

import co.meldelia.presentation.designsystem.TestTag

public class CounterTestTags() {
    public val upArrow: TestTag = TestTag()
    public val downArrow: TestTag = TestTag()
    public val counterLabel: TestTag = TestTag()
    /**
     * Two instances are equal when all three tags are equal in order, so equality depends on
     * TestTag's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CounterTestTags) return false

        if (upArrow != other.upArrow) return false
        if (downArrow != other.downArrow) return false
        if (counterLabel != other.counterLabel) return false

        return true
    }

    /**
     * This folds the three tag hashes with the multiplier 31, using the same fields as equals, so
     * instances that are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = upArrow.hashCode()
        result = 31 * result + downArrow.hashCode()
        result = 31 * result + counterLabel.hashCode()
        return result
    }

    override fun toString(): String {
        return "CounterTestTags(upArrow=$upArrow, downArrow=$downArrow, counterLabel=$counterLabel)"
    }
}
