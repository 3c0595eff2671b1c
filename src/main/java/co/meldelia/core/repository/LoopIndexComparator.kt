/*
 * Orders journey stops by ascending loop index using compareValues, which ranks null first.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.JourneyStop

class LoopIndexComparator : Comparator<JourneyStop> {
    override fun compare(o1: JourneyStop, o2: JourneyStop) =
        compareValues(o1.loopIndex, o2.loopIndex)
}
