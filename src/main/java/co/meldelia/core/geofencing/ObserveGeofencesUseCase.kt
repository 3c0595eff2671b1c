/*
 * Sealed marker interface with no members; ObserveGeofencesUseCaseImpl implements it.
 */
package co.meldelia.core.geofencing

sealed interface ObserveGeofencesUseCase
