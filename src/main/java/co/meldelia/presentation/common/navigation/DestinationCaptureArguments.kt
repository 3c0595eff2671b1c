/*
 * Marker interface with a type parameter T and no members.
 */
package co.meldelia.presentation.common.navigation

interface DestinationCaptureArguments<T>
