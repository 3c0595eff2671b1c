package co.meldelia.data.model

/**
 * Direction of a journey: OUTBOUND or RETURN
 * */
enum class JourneyType {
    /**
     * Declared first, so OUTBOUND sorts before RETURN under enum comparison.
     */
    OUTBOUND,
    RETURN
}
