/*
 * Models a journey's safeguarding mode as All, JUNIORS or None; each variant passes its passenger
 * list to the base, which derives the boarded-passenger lists that the boarding checks sit beside.
 */
package co.meldelia.core.model

sealed class SafeguardingState(val allPassengersForJourney: List<Passenger>) {
    /**
     * A passenger counts as on board only while boarded is set and unboarded is not; both lists
     * are filtered once, at construction.
     */
    val boardedMinors =
        allPassengersForJourney.filter { it.isMinor && it.boarded && !it.unboarded }

    val boardedSafeguarded =
        allPassengersForJourney.filter { it.compulsoryScan && it.boarded && !it.unboarded }

    fun hasPassengersBoarding() = when (this) {
        is All -> numPassengersBoarding > 0
        is JUNIORS -> numPassengersBoarding > 0
        None -> false
    }

    fun hasPassengersGettingOff() = when (this) {
        is All -> numPassengersUnboarding > 0
        is JUNIORS -> numPassengersUnboarding > 0
        None -> false
    }

    data class All(
        val numPassengersBoarding: Int,
        val numPassengersUnboarding: Int,
        val isOutbound: Boolean,
        val allPassengers: List<Passenger>,
    ) : SafeguardingState(allPassengers)

    data class JUNIORS(
        val numPassengersBoarding: Int,
        val numPassengersUnboarding: Int,
        private val ageThreshold: Int,
        val allPassengers: List<Passenger>,
    ) :
        SafeguardingState(allPassengers) {
        /**
         * The threshold is exclusive, so a threshold of 11 gives a minAge of 12.
         */
        val minAge = ageThreshold + 1
    }

    object None : SafeguardingState(emptyList())
}
