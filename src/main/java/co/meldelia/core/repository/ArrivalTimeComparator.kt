/*
 * Orders journey stops by ascending arrival time using compareValues, which ranks null first.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.JourneyStop

class ArrivalTimeComparator : Comparator<JourneyStop> {
    override fun compare(o1: JourneyStop, o2: JourneyStop) =
        compareValues(o1.arrivalTime, o2.arrivalTime)
}
