/*
 * Declares the map view actions interface, which has no members.
 */
package co.meldelia.presentation.map.mvi

interface MapViewActions
