/*
 * Four constants naming how a job came to be completed.
 */
package co.meldelia.core.model

enum class CompletedType {
    EARLY,
    UTS,
    MC_AUTOMATIC,
    DRIVER_CLICK
}
