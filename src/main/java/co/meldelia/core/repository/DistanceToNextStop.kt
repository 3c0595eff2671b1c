/*
 * Suspend extension that throws NullPointerException on every call.
 */
package co.meldelia.core.repository

internal suspend fun JobRepositoryImpl.getDistanceToNextStop() {
    throw NullPointerException()
}
